// Stand-in for Minecraft's SliderWidget; not Minecraft's code.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    // A click sets the value from the mouse position; the knob's 4-pixel half-width is left at either end.
    @Override
    public void method_25348(double mouseX, double mouseY) {
        double value = class_3532.method_15350((mouseX - (method_46426() + 4)) / (method_25368() - 8), 0.0, 1.0);
        if (value != field_22753) {
            field_22753 = value;
            method_25344();
        }
        method_25346();
    }
}
