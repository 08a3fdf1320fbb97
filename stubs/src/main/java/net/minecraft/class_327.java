// Stand-in for Minecraft's TextRenderer; not Minecraft's code. Nothing is rendered.
package net.minecraft;

public class class_327 {
}
