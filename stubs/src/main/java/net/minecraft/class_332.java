// Stand-in for Minecraft's DrawContext; not Minecraft's code. It keeps what it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;
    private float alpha = 1.0F;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        // x is stored as the given centre; Minecraft subtracts half the text's width.
        drawn.add(String.format("text \"%s\" at %d,%d #%06X", text.getString(), x, y, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int textureWidth, int textureHeight) {
        drawn.add(String.format("texture %s at %d,%d size %dx%d alpha %.3f", texture, x, y, w, h, alpha));
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        // Only alpha is kept; Minecraft's also tints by red, green and blue.
        this.alpha = alpha;
    }
}
