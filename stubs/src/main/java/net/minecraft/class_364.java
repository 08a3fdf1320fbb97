// Stand-in for Minecraft's Element; not Minecraft's code.
package net.minecraft;

public interface class_364 {
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
