/*
 * Shows a setup notice that checks whether Mod Menu is loaded. When it is not loaded, the screen
 * offers a button that opens the Mod Menu page. A "Don't show again" button stays locked until
 * five seconds after the screen object is created. Widget setup sets the lock, and the per-tick
 * check lifts it, so the button unlocks without the widgets being rebuilt. Pressing that button
 * marks the disclaimer as shown, saves, sets ValtaLorClient.skipNextDisclaimerCheck and opens a
 * new class_442 screen; closing opens the same screen without recording anything.
 */
package com.valtalor.config.menu;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

public class DisclaimerScreen extends class_437 {
    /**
     * Set only in the constructor, so later widget rebuilds do not restart the five-second wait.
     */
    private long createdAt;
    private int buttonY;
    private class_4185 dontShowButton;

    public DisclaimerScreen(class_437 parent) {
        super(class_2561.method_43470("Phonk Edit Setup"));
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int y = (this.field_22790 / 2) + 20;

        // The same check runs again each frame in the render method to pick the text lines.
        boolean hasModMenu = FabricLoader.getInstance().isModLoaded("modmenu");
        if (!hasModMenu) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Open Mod Menu page"), button -> {
                class_156.method_668().method_670("https://modrinth.com/mod/modmenu");
            }).method_46434(centerX - 75, y, 150, 20).method_46431());
        }
        // Moves down only when the link button was added, so otherwise "Don't show again" takes
        // its place.
        y += hasModMenu ? 0 : 36;

        buttonY = y;
        // The button only becomes clickable five seconds after the screen was created
        boolean canClick = System.currentTimeMillis() - createdAt >= 5000;
        dontShowButton = class_4185.method_46430(class_2561.method_43470("Don't show again"), btn -> {
            ModConfig.INSTANCE.modMenuDisclaimerShown = true;
            ModConfig.save();
            ValtaLorClient.skipNextDisclaimerCheck = true;
            class_310.method_1551().method_1507(new class_442());
        }).method_46434(centerX - 75, buttonY, 150, 20).method_46431();
        // Stores the five-second result on the button; if setup ran too early, the tick method
        // later sets it to true.
        dontShowButton.field_22763 = canClick;
        this.method_37063(dontShowButton);
    }

    @Override
    public void method_25393() {
        // Skips the check before the button exists and after it is unlocked, so the flag is
        // written at most once per button.
        if (dontShowButton != null && !dontShowButton.field_22763 && System.currentTimeMillis() - createdAt >= 5000) {
            dontShowButton.field_22763 = true;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the background, then the widgets, then the text on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, (this.field_22790 / 2) - 80, 0xFFFFFF);

        int centerX = this.field_22789 / 2;
        // Text starts 48 pixels above centre. The status line lands at centre-4 after the two
        // warning lines, or at centre-20 when Mod Menu is present, in both cases above the buttons
        // that start at centre+20.
        int y = (this.field_22790 / 2) - 48;

        boolean hasModMenu = FabricLoader.getInstance().isModLoaded("modmenu");
        if (!hasModMenu) {
            context.method_27534(this.field_22793, class_2561.method_43470("Please install Mod Menu to access all config settings!"), centerX, y, 0xFFDD55);
            y += 16;
            context.method_27534(this.field_22793, class_2561.method_43470("It's recommended for the best experience."), centerX, y, 0xFFFFFF);
        }
        y += 28;

        String modMenuStatus = "Mod Menu detected: " + (hasModMenu ? "Yes" : "No");
        context.method_27534(this.field_22793, class_2561.method_43470(modMenuStatus), centerX, y, 0xAAAAAA);
    }

    @Override
    public void method_25419() {
        // Closing goes to a new class_442 screen without setting the shown flag or saving, so the
        // notice is not marked as dismissed.
        class_310.method_1551().method_1507(new class_442());
    }
}
