// Stand-in for Minecraft's LeverBlock; not Minecraft's code.
package net.minecraft;

public class class_2401 extends class_2248 {
    public class_2401(String name) {
        super(name, true);
    }
}
