// Stand-in for Minecraft's TrapdoorBlock; not Minecraft's code.
package net.minecraft;

public class class_2533 extends class_2248 {
    public class_2533(String name) {
        super(name, true);
    }
}
