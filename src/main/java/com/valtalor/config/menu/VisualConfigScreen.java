/*
 * Shows visual options from ModConfig.INSTANCE as a scrollable column of toggles and sliders above
 * a fixed Back button. addOption registers each widget and records it with a row height in
 * optionEntries. updateOptionWidgetPositions then places every entry according to scrollOffset,
 * switches off rows outside the band between OPTION_AREA_TOP and the bottom margin, and recomputes
 * contentHeight, which the scroll handler uses as its limit. Layout is redone after building, on
 * every accepted scroll and on every render call. Edits go straight into ModConfig.INSTANCE and
 * are persisted by ModConfig.save() on Back or in method_25419.
 */
package com.valtalor.config.menu;

import com.valtalor.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class VisualConfigScreen extends class_437 {

    private final class_437 parent;
    /**
     * List order is the top-to-bottom row order used by the layout loop.
     */
    private final List<OptionEntry> optionEntries = new ArrayList<>();
    /**
     * Scroll distance in pixels, kept between 0 and contentHeight minus the visible band height.
     */
    private double scrollOffset = 0;
    /**
     * Total height of all rows, set by updateOptionWidgetPositions and independent of
     * scrollOffset.
     */
    private int contentHeight = 0;
    private static final int OPTION_WIDTH = 200;
    /**
     * Rows may show only between y 36 and field_22790 - 48; Back at field_22790 - 32 lies inside
     * that bottom margin.
     */
    private static final int OPTION_AREA_TOP = 36;
    private static final int OPTION_AREA_BOTTOM_MARGIN = 48;

    public VisualConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit - Visuals"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Clearing the list and resetting the scroll keep a repeated method_25426 call from
        // tracking widgets of an earlier call and start the column at the top.
        optionEntries.clear();
        scrollOffset = 0;

        // Toggles take 28 pixels of row height and sliders 32, so the nine options add up to 6 ×
        // 28 + 3 × 32 = 264.
        addOption(toggleButton("Grayscale Freeze Frame", () -> ModConfig.INSTANCE.grayscaleFreezeFrame, value -> ModConfig.INSTANCE.grayscaleFreezeFrame = value), 28);
        addOption(toggleButton("Screen Darkening Overlay", () -> ModConfig.INSTANCE.darkenScreenDuringEffect, value -> ModConfig.INSTANCE.darkenScreenDuringEffect = value), 28);
        addOption(toggleButton("9:16 Cinematic Bars", () -> ModConfig.INSTANCE.showCinematicBars, value -> ModConfig.INSTANCE.showCinematicBars = value), 28);

        addOption(toggleButton("Render Skull Overlay", () -> ModConfig.INSTANCE.renderSkullOverlay, value -> ModConfig.INSTANCE.renderSkullOverlay = value), 28);
        addOption(toggleButton("Skull Shake", () -> ModConfig.INSTANCE.skullShakeEnabled, value -> ModConfig.INSTANCE.skullShakeEnabled = value), 28);
        addOption(toggleButton("Skull Blur Trails", () -> ModConfig.INSTANCE.skullBlurEnabled, value -> ModConfig.INSTANCE.skullBlurEnabled = value), 28);
        // The Blur Ease Power slider starts at 0.1 rather than 0.
        addOption(sliderWidget("Blur Intensity", 0.0, 5.0, () -> ModConfig.INSTANCE.skullBlurIntensity, value -> ModConfig.INSTANCE.skullBlurIntensity = value), 32);
        addOption(sliderWidget("Blur Ease Power", 0.1, 5.0, () -> ModConfig.INSTANCE.skullBlurEasePower, value -> ModConfig.INSTANCE.skullBlurEasePower = value), 32);
        addOption(sliderWidget("Shake Intensity", 0.0, 20.0, () -> ModConfig.INSTANCE.shakeIntensity, value -> ModConfig.INSTANCE.shakeIntensity = value), 32);

        // Back is registered with method_37063 directly rather than through addOption, so it stays
        // out of optionEntries and keeps its fixed position at any scroll.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
                    ModConfig.save();
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(parent);
                    }
                })
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 32, 200, 20)
                .method_46431());

        // The widgets were created at 0,0, so this places them and also fills contentHeight before
        // the first scroll.
        updateOptionWidgetPositions();
    }

    private class_2561 toggleText(String label, boolean enabled) {
        return class_2561.method_43470(label + ": " + (enabled ? "ON" : "OFF"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        // Redoing the layout every frame makes positions follow the current field_22789,
        // field_22790 and scrollOffset.
        updateOptionWidgetPositions();
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        ModConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // With no rows, or no vertical movement, the event goes to super unchanged.
        if (optionEntries.isEmpty() || verticalAmount == 0) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }

        // With field_22790 at 240, the band is 240 − 48 − 36 = 156 high, so 264 of content allows
        // up to 108 of scroll. Each unit of verticalAmount moves 12 pixels, and a positive amount
        // reduces the offset.
        double maxScroll = Math.max(0, contentHeight - getVisibleAreaHeight());
        scrollOffset = class_3532.method_15350(scrollOffset - (verticalAmount * 12.0), 0.0, maxScroll);
        updateOptionWidgetPositions();
        return true;
    }

    private void addOption(class_339 widget, int rowHeight) {
        // The widget returned by method_37063 is the one tracked for layout.
        widget = this.method_37063(widget);
        optionEntries.add(new OptionEntry(widget, rowHeight));
    }

    private class_4185 toggleButton(String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return class_4185.method_46430(toggleText(label, getter.get()), btn -> {
                    // The getter is read at click time, so the flip is based on the current config
                    // value rather than on a value captured earlier.
                    boolean newValue = !getter.get();
                    setter.accept(newValue);
                    btn.method_25355(toggleText(label, newValue));
                })
                .method_46434(0, 0, OPTION_WIDTH, 20)
                .method_46431();
    }

    private DoubleSlider sliderWidget(String label, double min, double max, DoubleSupplier getter, DoubleConsumer setter) {
        // The getter is read only once, at construction, to set the slider's starting position.
        return new DoubleSlider(0, 0, OPTION_WIDTH, 20, class_2561.method_43470(label), getter.getAsDouble(), min, max, setter);
    }

    // Lays out the options as a scrolled column; rows outside the visible area are hidden and disabled.
    private void updateOptionWidgetPositions() {
        // This is the left edge of a centred 200-wide column; at width 400 it is 100.
        int centerX = this.field_22789 / 2 - OPTION_WIDTH / 2;
        int y = OPTION_AREA_TOP;
        int visibleBottom = this.field_22790 - OPTION_AREA_BOTTOM_MARGIN;
        contentHeight = 0;

        for (OptionEntry entry : optionEntries) {
            class_339 widget = entry.widget();
            // Rows keep their unscrolled spacing and are all shifted up by the rounded offset.
            int widgetY = y - (int) Math.round(scrollOffset);
            widget.method_46421(centerX);
            widget.method_46419(widgetY);
            // A row counts as visible when any part of it overlaps the band, so partly clipped
            // rows stay on; with field_22790 at 240, a row whose top is below 192 is switched off.
            boolean visible = widgetY + widget.method_25364() >= OPTION_AREA_TOP && widgetY <= visibleBottom;
            // field_22764 and field_22763 always receive the same value, so a row goes in and out
            // of both states together.
            widget.field_22764 = visible;
            widget.field_22763 = visible;
            y += entry.rowHeight();
        }

        // By now y has passed every row, so this is the sum of row heights, 264 for the current
        // options.
        contentHeight = Math.max(0, y - OPTION_AREA_TOP);
    }

    private int getVisibleAreaHeight() {
        // Height of the band rows may occupy, measured between the top offset and the bottom
        // margin.
        return this.field_22790 - OPTION_AREA_BOTTOM_MARGIN - OPTION_AREA_TOP;
    }

    /**
     * Pairs a registered widget with the vertical space its row reserves in the column.
     */
    private record OptionEntry(class_339 widget, int rowHeight) {
    }

    /**
     * Converts between the superclass's 0..1 position and the range min..max, labels itself with
     * the value rounded to two decimals, and passes the unrounded value to onChange.
     */
    private static class DoubleSlider extends class_357 {
        private final double min;
        private final double max;
        private final DoubleConsumer onChange;
        private final String base;

        public DoubleSlider(int x, int y, int width, int height, class_2561 text, double value, double min, double max,
                            DoubleConsumer onChange) {
            // Normalises the start value: Blur Ease Power 2.55 in 0.1..5.0 gives 2.45 / 4.9 = 0.5.
            // min and max must differ.
            super(x, y, width, height, text, (value - min) / (max - min));
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // The plain label is taken before method_25346 adds the value suffix.
            this.base = text.getString();
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Position 0.5 in the Shake Intensity range 0..20 maps to 10.0, shown as "Shake
            // Intensity: 10.0".
            double v = this.field_22753 * (max - min) + min;
            double shown = Math.round(v * 100.0) / 100.0;
            this.method_25355(class_2561.method_43470(base + ": " + shown));
        }

        @Override
        protected void method_25344() {
            // The setter receives the full-precision value, not the two-decimal figure in the
            // label.
            double v = this.field_22753 * (max - min) + min;
            onChange.accept(v);
        }
    }
}
