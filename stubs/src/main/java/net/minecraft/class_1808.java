// Stand-in for Minecraft's MinecartItem; not Minecraft's code.
package net.minecraft;

public class class_1808 extends class_1792 {
    public class_1808(String name) {
        super(name);
    }
}
