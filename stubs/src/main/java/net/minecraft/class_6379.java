// Stand-in for Minecraft's Selectable; not Minecraft's code.
package net.minecraft;

public interface class_6379 {
}
