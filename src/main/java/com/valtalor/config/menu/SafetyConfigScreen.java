/*
 * Builds a menu of three on/off buttons for the pauseServerDuringEffect, lockMouseDuringEffect and
 * lockCameraDuringEffect flags of ModConfig.INSTANCE, followed by a Back button. Each press writes
 * straight into the shared ModConfig.INSTANCE and relabels its own button. The values are only
 * persisted by ModConfig.save(), which both the Back button and method_25419 call before handing
 * parent to method_1507.
 */
package com.valtalor.config.menu;

import com.valtalor.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SafetyConfigScreen extends class_437 {

    private final class_437 parent;

    public SafetyConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit - Control & Safety"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows form a column starting at a sixth of field_22790, each 200 wide and shifted 100
        // left of field_22789 / 2 to centre it; at width 400 every row starts at x 100.
        int y = this.field_22790 / 6;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Pause World During Effect: " + (ModConfig.INSTANCE.pauseServerDuringEffect ? "ON" : "OFF")),
                        btn -> {
                            // The label is rebuilt from the field after the flip, so the text
                            // always matches the stored value.
                            ModConfig.INSTANCE.pauseServerDuringEffect = !ModConfig.INSTANCE.pauseServerDuringEffect;
                            btn.method_25355(class_2561.method_43470("Pause World During Effect: " + (ModConfig.INSTANCE.pauseServerDuringEffect ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Lock Mouse Look: " + (ModConfig.INSTANCE.lockMouseDuringEffect ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.lockMouseDuringEffect = !ModConfig.INSTANCE.lockMouseDuringEffect;
                            btn.method_25355(class_2561.method_43470("Lock Mouse Look: " + (ModConfig.INSTANCE.lockMouseDuringEffect ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        y += 28;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("Lock Camera Orientation: " + (ModConfig.INSTANCE.lockCameraDuringEffect ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.INSTANCE.lockCameraDuringEffect = !ModConfig.INSTANCE.lockCameraDuringEffect;
                            btn.method_25355(class_2561.method_43470("Lock Camera Orientation: " + (ModConfig.INSTANCE.lockCameraDuringEffect ? "ON" : "OFF")));
                        })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
        // A step of 36 instead of 28 leaves a wider gap before Back than between the toggles.
        y += 36;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
                    ModConfig.save();
                    // field_22787 is null-checked here, whereas method_25419 reaches method_1507
                    // through class_310.method_1551().
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(parent);
                    }
                })
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_25420 runs first, then field_22785 is drawn centred at x field_22789 / 2, y 8, in
        // 0xFFFFFF, and super.method_25394 runs last, so the title and registered widgets follow
        // it in drawing order.
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saving before switching means this exit, like Back, persists the toggled flags.
        ModConfig.save();
        class_310.method_1551().method_1507(parent);
    }
}
