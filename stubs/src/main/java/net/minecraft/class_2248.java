// Stand-in for Minecraft's Block; not Minecraft's code.
package net.minecraft;

public class class_2248 {
    public final String name;
    // Whether using the block flips it between open and closed (or on and off).
    public final boolean toggles;

    public class_2248(String name, boolean toggles) {
        this.name = name;
        this.toggles = toggles;
    }

    public class_2680 method_9564() {
        return new class_2680(this, false);
    }

    @Override
    public String toString() {
        return name;
    }
}
