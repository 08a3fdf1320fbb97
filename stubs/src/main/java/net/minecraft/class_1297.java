// Stand-in for Minecraft's Entity; not Minecraft's code.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private float yaw;
    private float pitch;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    // Mouse deltas turn the entity at 0.15 degrees a unit, pitch held within straight up and down.
    public void changeLookDirection(double cursorDeltaX, double cursorDeltaY) {
        yaw += (float) cursorDeltaX * 0.15F;
        pitch = Math.max(-90.0F, Math.min(90.0F, pitch + (float) cursorDeltaY * 0.15F));
    }
}
