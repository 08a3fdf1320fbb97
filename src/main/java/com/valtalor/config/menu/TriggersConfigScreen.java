/*
 * Offers five on/off buttons for the trigger flags of ModConfig.INSTANCE and a slider for
 * lowHealthThreshold, with a Back button at the bottom. The buttons and the slider write directly
 * into the shared ModConfig.INSTANCE while the menu is open. The changes are persisted only by
 * ModConfig.save(), which both Back and method_25419 call before handing parent to method_1507.
 * The nested DoubleSlider converts between the 0..1 position held in field_22753 and a real range,
 * formats its own label and reports each new value through a DoubleConsumer.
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

public class TriggersConfigScreen extends class_437 {

    private final class_437 parent;

    public TriggersConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit - Triggers"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows are 28 apart, starting at field_22790 / 6. With field_22790 at 240, the toggles sit
        // at y 40, 68, 96, 124 and 152, the slider at 180 and Back at 216.
        int y = this.field_22790 / 6;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Trigger on Block Break: " + (ModConfig.INSTANCE.triggerOnBlockBreak ? "ON" : "OFF")),
                        btn -> {
                            // The button text is rebuilt from the field after flipping it, so the
                            // label tracks the stored value rather than the number of presses.
                            ModConfig.INSTANCE.triggerOnBlockBreak = !ModConfig.INSTANCE.triggerOnBlockBreak;
                            btn.method_25355(class_2561.method_43470("Trigger on Block Break: " + (ModConfig.INSTANCE.triggerOnBlockBreak ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Trigger on Block Place: " + (ModConfig.INSTANCE.triggerOnBlockPlace ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.triggerOnBlockPlace = !ModConfig.INSTANCE.triggerOnBlockPlace;
                            btn.method_25355(class_2561.method_43470("Trigger on Block Place: " + (ModConfig.INSTANCE.triggerOnBlockPlace ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Trigger on Entity Hit: " + (ModConfig.INSTANCE.triggerOnEntityHit ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.triggerOnEntityHit = !ModConfig.INSTANCE.triggerOnEntityHit;
                            btn.method_25355(class_2561.method_43470("Trigger on Entity Hit: " + (ModConfig.INSTANCE.triggerOnEntityHit ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Trigger on Damage Taken: " + (ModConfig.INSTANCE.triggerOnDamageTaken ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.triggerOnDamageTaken = !ModConfig.INSTANCE.triggerOnDamageTaken;
                            btn.method_25355(class_2561.method_43470("Trigger on Damage Taken: " + (ModConfig.INSTANCE.triggerOnDamageTaken ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Trigger on Low Health: " + (ModConfig.INSTANCE.triggerOnLowHealth ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.triggerOnLowHealth = !ModConfig.INSTANCE.triggerOnLowHealth;
                            btn.method_25355(class_2561.method_43470("Trigger on Low Health: " + (ModConfig.INSTANCE.triggerOnLowHealth ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        // The slider spans 0 to 20 and narrows each reported double to float before storing it.
        // Its start position is the current lowHealthThreshold scaled into that range, so 5 HP
        // starts a quarter of the way along.
        this.method_37063(new DoubleSlider(this.field_22789 / 2 - 100, y, 200, 20,
                class_2561.method_43470("Low Health Threshold (HP)"), ModConfig.INSTANCE.lowHealthThreshold, 0.0, 20.0,
                value -> ModConfig.INSTANCE.lowHealthThreshold = (float) value));
        // A step of 36 gives Back a larger gap than the 28 between option rows.
        y += 36;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
                    ModConfig.save();
                    // The null check guards field_22787; method_25419 goes through
                    // class_310.method_1551() instead.
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(parent);
                    }
                })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_25420 runs first, then the title is drawn centred at y 8, and super.method_25394
        // comes last so the widgets follow the title in drawing order.
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saving here as well as in Back means either way out persists the edited triggers and
        // threshold.
        ModConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    /**
     * Holds min and max so the superclass's normalised position can be mapped back to a real
     * value. The label prefix is captured once, so repeated relabelling never stacks suffixes.
     */
    private static class DoubleSlider extends class_357 {
        private final double min;
        private final double max;
        private final DoubleConsumer onChange;
        private final String base;

        public DoubleSlider(int x, int y, int width, int height, class_2561 text, double value, double min, double max, DoubleConsumer onChange) {
            // The starting value is normalised into 0..1, so 5 in 0..20 gives 0.25. max must
            // differ from min or the division has no finite result.
            super(x, y, width, height, text, (value - min) / (max - min));
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // base is read before method_25346 replaces the text, so it keeps only the plain
            // label.
            this.base = text.getString();
            // Called here so the value suffix appears as soon as the widget is built, not only
            // after the first drag.
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Maps the position back into the range, so 0.25 in 0..20 gives 5.0. shown rounds to
            // two decimals, so 7.456 becomes 746 / 100 = 7.46.
            double v = this.field_22753 * (max - min) + min;
            double shown = Math.round(v * 100.0) / 100.0;
            this.method_25355(class_2561.method_43470(base + ": " + shown));
        }

        @Override
        protected void method_25344() {
            // The value is recomputed from field_22753 rather than taken from the label, so the
            // consumer receives the unrounded number, e.g. 7.456 rather than 7.46.
            double v = this.field_22753 * (max - min) + min;
            onChange.accept(v);
        }
    }
}
