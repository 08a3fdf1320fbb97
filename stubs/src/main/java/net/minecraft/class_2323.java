// Stand-in for Minecraft's DoorBlock; not Minecraft's code.
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2323(String name) {
        super(name, true);
    }
}
