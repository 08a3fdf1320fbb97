// Stand-in for Minecraft's BoatItem; not Minecraft's code.
package net.minecraft;

public class class_1749 extends class_1792 {
    public class_1749(String name) {
        super(name);
    }
}
