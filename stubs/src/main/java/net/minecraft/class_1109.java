// Stand-in for Minecraft's PositionedSoundInstance; not Minecraft's code.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final float pitch;

    private class_1109(class_2960 id, float pitch) {
        this.id = id;
        this.pitch = pitch;
    }

    /**
     * Unlike Minecraft's, no sound category or volume is kept.
     */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound.method_14833(), pitch);
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public float method_4782() {
        return pitch;
    }
}
