// Stand-in for Minecraft's EntityHitResult; not Minecraft's code.
package net.minecraft;

public class class_3966 {
}
