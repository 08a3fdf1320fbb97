// Stand-in for Minecraft's ButtonBlock; not Minecraft's code.
package net.minecraft;

public class class_2269 extends class_2248 {
    public class_2269(String name) {
        super(name, true);
    }
}
