// Stand-in for Minecraft's Item; not Minecraft's code.
package net.minecraft;

public class class_1792 implements class_1935 {
    public final String name;

    public class_1792(String name) {
        this.name = name;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }
}
