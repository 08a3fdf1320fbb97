/*
 * Builds the main config screen. It has an on/off toggle for the effect, a trigger-chance slider
 * over 0 to 1, a fallback-duration slider over 500 to 10000 ms, four buttons that open the visual,
 * audio, trigger and safety screens with this screen as their parent, and a Save & Back button.
 * Each widget writes straight into ModConfig.INSTANCE as it changes. ModConfig.save runs only from
 * Save & Back or the close path. Rows are stacked from one sixth of the screen height, and a
 * running y offset places each widget.
 */
package com.valtalor.config.menu;

import com.valtalor.config.ModConfig;

import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class BasicConfigScreen extends class_437 {
    private final class_437 parent;

    public BasicConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int y = this.field_22790 / 6;

        // Flips the flag first, then rebuilds the button's own label from the new value so the
        // text always matches the stored state.
        this.method_37063(class_4185.method_46430(toggleLabel(), btn -> {
            ModConfig.INSTANCE.enablePhonkEffect = !ModConfig.INSTANCE.enablePhonkEffect;
            btn.method_25355(toggleLabel());
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        // Single rows step down 28 pixels, and a 36-pixel step separates the button groups that
        // follow.
        y += 28;

        // Writes the unrounded slider value into the config on every change.
        this.method_37063(new DoubleSlider(this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Trigger Chance"),
            ModConfig.INSTANCE.triggerChance, 0.0, 1.0,
            val -> ModConfig.INSTANCE.triggerChance = val));
        y += 28;

        // The integer slider rounds its value; for example, position 0.5 gives round(500 + 0.5 *
        // 9500) = 5250 ms.
        this.method_37063(new IntSlider(this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Fallback Duration (ms)"),
            ModConfig.INSTANCE.effectDuration, 500, 10000,
            val -> ModConfig.INSTANCE.effectDuration = val));
        y += 36;

        // The two half-width buttons sit at centre-100 to centre-5 and centre+5 to centre+100,
        // leaving a 10-pixel gap while spanning the same 200 pixels as the full-width rows.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Visuals..."), button -> {
            if (this.field_22787 != null) {
                // Passing this screen as the parent lets the sub-screen navigate back to it.
                this.field_22787.method_1507(new VisualConfigScreen(this));
            }
        }).method_46434(this.field_22789 / 2 - 100, y, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Audio..."), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new AudioConfigScreen(this));
            }
        }).method_46434(this.field_22789 / 2 + 5, y, 95, 20).method_46431());
        y += 36;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Triggers..."), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new TriggersConfigScreen(this));
            }
        }).method_46434(this.field_22789 / 2 - 100, y, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Control & Safety..."), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new SafetyConfigScreen(this));
            }
        }).method_46434(this.field_22789 / 2 + 5, y, 95, 20).method_46431());
        y += 36;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Back"), button -> {
            // Saves before navigating away, so the edits made on this screen persist.
            ModConfig.save();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    private class_2561 toggleLabel() {
        return class_2561.method_43470("Phonk Effect: " + (ModConfig.INSTANCE.enablePhonkEffect ? "ON" : "OFF"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Closing also saves, matching Save & Back, and then shows the parent through the global
        // client instance.
        ModConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    private static class DoubleSlider extends class_357 {
        private final double min;
        private final double max;
        private final DoubleConsumer onChange;
        private final String base;

        public DoubleSlider(int x, int y, int w, int h, class_2561 prefix, double value, double min, double max, DoubleConsumer onChange) {
            // Starting fraction is (value - min) / (max - min); for example, a trigger chance of
            // 0.3 in 0 to 1 starts the knob at 0.3.
            super(x, y, w, h, prefix, (value - min) / (max - min));
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            this.base = prefix.getString();
            method_25346();
        }

        @Override
        protected void method_25346() {
            double v = min + field_22753 * (max - min);
            // The label shows two decimals, for example 0.456 becomes round(45.6) / 100 = 0.46,
            // while the config receives the unrounded value.
            double rounded = Math.round(v * 100.0) / 100.0;
            method_25355(class_2561.method_43470(base + ": " + rounded));
        }

        @Override
        protected void method_25344() {
            double v = min + field_22753 * (max - min);
            onChange.accept(v);
        }
    }

    private static class IntSlider extends class_357 {
        private final int min;
        private final int max;
        private final IntConsumer onChange;

        public IntSlider(int x, int y, int w, int h, class_2561 prefix, int value, int min, int max, IntConsumer onChange) {
            // The cast to double avoids integer division; for example, 3000 in 500 to 10000 gives
            // 2500 / 9500, about 0.263.
            super(x, y, w, h, prefix, (value - min) / (double)(max - min));
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // No base text is stored, so the label is rebuilt from the current message on each
            // refresh.
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Uses the same rounding as the change handler, so the label and the stored duration
            // always agree.
            int v = (int) Math.round(min + field_22753 * (max - min));
            // Keep the label part before the colon and append the current value
            method_25355(class_2561.method_43470(method_25369().getString().split(":")[0] + ": " + v));
        }

        @Override
        protected void method_25344() {
            int v = (int) Math.round(min + field_22753 * (max - min));
            onChange.accept(v);
        }
    }
}
