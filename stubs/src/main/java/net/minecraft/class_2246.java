// Stand-in for Minecraft's Blocks; not Minecraft's code. Only the blocks the start offers, by name.
package net.minecraft;

import java.util.Map;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10479 = new class_2248("short_grass", false);
    public static final Map<String, class_2248> BY_NAME = Map.of(
        "air", field_10124,
        "short_grass", field_10479,
        "stone", new class_2248("stone", false),
        "lever", new class_2401("lever"),
        "stone_button", new class_2269("stone_button"),
        "oak_door", new class_2323("oak_door"),
        "oak_trapdoor", new class_2533("oak_trapdoor"),
        "oak_fence_gate", new class_2349("oak_fence_gate"));
}
