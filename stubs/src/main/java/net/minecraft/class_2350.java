// Stand-in for Minecraft's Direction; not Minecraft's code.
package net.minecraft;

public enum class_2350 {
    field_11036(0, 1, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
