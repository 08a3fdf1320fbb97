/*
 * Builds a screen with two sliders that edit the shared minimum and maximum pitch in
 * ModConfig.INSTANCE, each limited to 0.5 through 2.0, plus a Back button. Each slider turns its
 * knob position into a real value and passes it to a callback. The callback clamps the value and
 * stores it. If the pair would cross, it also pushes the other field to the same value and calls
 * show on the other slider, so that slider's knob and label follow. ModConfig.save runs on Back
 * and on close, and then the parent screen is shown again.
 */
package com.valtalor.config.menu;

import com.valtalor.config.ModConfig;

import java.util.function.DoubleConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AudioConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Both slider fields are set during widget setup, and each callback reads the other field only
     * when a drag fires, by which time both exist.
     */
    private PitchSlider minSlider;
    private PitchSlider maxSlider;

    public AudioConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit - Audio"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int y = this.field_22790 / 6;

        this.minSlider = this.method_37063(new PitchSlider(
            this.field_22789 / 2 - 100, y, 200, 20,
            class_2561.method_43470("Minimum Pitch"),
            ModConfig.INSTANCE.phonkPitchMin, 0.5, 2.0,
            value -> {
                // Clamp again even though the slider is bounded, so the stored pitch always stays
                // inside 0.5 to 2.0.
                double newValue = Math.max(0.5, Math.min(2.0, value));
                ModConfig.INSTANCE.phonkPitchMin = newValue;
                // Example: max is 1.2 and the user drags min to 1.5; max becomes 1.5 and the max
                // slider is redrawn at 1.5, so min never ends above max.
                if (ModConfig.INSTANCE.phonkPitchMax < newValue) {
                    ModConfig.INSTANCE.phonkPitchMax = newValue;
                    maxSlider.show(newValue);
                }
            }
        ));
        y += 36;

        this.maxSlider = this.method_37063(new PitchSlider(
            this.field_22789 / 2 - 100, y, 200, 20,
            class_2561.method_43470("Maximum Pitch"),
            ModConfig.INSTANCE.phonkPitchMax, 0.5, 2.0,
            value -> {
                double newValue = Math.max(0.5, Math.min(2.0, value));
                ModConfig.INSTANCE.phonkPitchMax = newValue;
                // Mirror of the minimum rule: dragging max below min drags min down with it, and
                // the minimum slider is redrawn.
                if (ModConfig.INSTANCE.phonkPitchMin > newValue) {
                    ModConfig.INSTANCE.phonkPitchMin = newValue;
                    minSlider.show(newValue);
                }
            }
        ));
        y += 36;

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Back"),
            button -> {
                // Saves before leaving; the null check skips navigation when no client is attached
                // to the screen.
                ModConfig.save();
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(parent);
                }
            }
        ).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // The close path also saves, so leaving by either route keeps the edits.
        ModConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    private static class PitchSlider extends class_357 {
        private final DoubleConsumer onChange;
        private final String base;
        private final double min;
        private final double span;

        public PitchSlider(int x, int y, int w, int h, class_2561 prefix, double initial, double min, double max, DoubleConsumer onChange) {
            // The slider stores its position as a 0-to-1 fraction, so the starting pitch is
            // converted through normalize first.
            super(x, y, w, h, prefix, normalize(initial, min, max));
            this.onChange = onChange;
            this.base = prefix.getString();
            this.min = min;
            // The 1e-4 floor keeps span positive, so converting a fraction back to a pitch still
            // yields a number even when max is not above min.
            this.span = Math.max(1e-4, max - min);
            // Builds the label right away so it shows the value before the first drag.
            method_25346();
        }

        private static double normalize(double value, double min, double max) {
            double range = max - min;
            // A zero or negative range maps every value to 0.0 instead of dividing by zero.
            if (range <= 0) {
                return 0.0;
            }
            // Example with 0.5 to 2.0: 1.25 gives (1.25 - 0.5) / 1.5 = 0.5; values outside the
            // bounds clamp to 0 or 1.
            return Math.max(0.0, Math.min(1.0, (value - min) / range));
        }

        // Moves the knob and label to a value that the other slider pushed.
        void show(double value) {
            // Uses min + span as the upper bound so the stored fraction matches the conversion
            // used by the label and the callback.
            this.field_22753 = normalize(value, min, min + span);
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Fraction back to pitch: position 0.5 gives 0.5 + 0.5 * 1.5 = 1.25, shown as "Minimum
            // Pitch: 1.25".
            double actual = min + this.field_22753 * span;
            this.method_25355(class_2561.method_43470(String.format("%s: %.2f", base, actual)));
        }

        @Override
        protected void method_25344() {
            double actual = min + this.field_22753 * span;
            // Passes the real pitch to the screen's callback, then rebuilds this slider's label
            // from its own position.
            onChange.accept(actual);
            method_25346();
        }
    }
}
