/*
 * Drives the config screens through the game start's commands, where click takes a widget index
 * and an optional slider position, and checks both the fields in memory and, through reloaded,
 * what reached the file. Indices follow each screen's child order, so a layout change means
 * renumbering these clicks.
 */
package com.valtalor;

import static org.junit.jupiter.api.Assertions.*;

import com.valtalor.config.ModConfig;
import com.valtalor.config.menu.AudioConfigScreen;
import com.valtalor.config.menu.BasicConfigScreen;
import com.valtalor.config.menu.SafetyConfigScreen;
import com.valtalor.config.menu.TriggersConfigScreen;
import com.valtalor.config.menu.VisualConfigScreen;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class ConfigScreensTest extends GameTest {
    /**
     * Reads the open screen's child at that index, cast so its label and flags can be checked.
     */
    private static class_339 widget(int index) {
        return (class_339) client.field_1755.method_25396().get(index);
    }

    @Test
    void mainScreenOpensEachSubScreenSetsItsValuesAndSavesOnTheWayBack() throws Exception {
        // Marking the disclaimer as shown keeps the title screen open instead of having it
        // replaced.
        ModConfig.INSTANCE.modMenuDisclaimerShown = true;
        client.method_1507(new class_442());
        // Kept to check later that leaving the main screen returns to this very screen.
        class_437 title = client.field_1755;
        run("modmenu");
        class_437 main = client.field_1755;
        assertInstanceOf(BasicConfigScreen.class, main);
        List<Class<?>> subScreens = List.of(VisualConfigScreen.class, AudioConfigScreen.class, TriggersConfigScreen.class, SafetyConfigScreen.class);
        for (int i = 0; i < subScreens.size(); i++) {
            // Buttons 3 to 6 open the sub-screens in the order of the list, and each esc must
            // bring back the same main screen object.
            run("click " + (3 + i));
            assertInstanceOf(subScreens.get(i), client.field_1755);
            run("esc");
            assertSame(main, client.field_1755);
        }
        // Turns the effect off, moves the chance slider to its end and the duration slider to its
        // middle, which maps to 5250 ms.
        run("click 0", "click 1 1.0", "click 2 0.5");
        assertEquals("Phonk Effect: OFF", widget(0).method_25369().getString());
        // Button 7 returns to the title screen and saves on the way, as reloaded then shows.
        run("click 7");
        assertSame(title, client.field_1755);
        ModConfig saved = reloaded();
        assertFalse(saved.enablePhonkEffect);
        assertEquals(1.0, saved.triggerChance);
        assertEquals(5250, saved.effectDuration);
    }

    @Test
    void visualsScrollTheirColumnAndWriteTheirFields() throws Exception {
        // Opens the visual screen and flips its six toggles, all on by default.
        run("modmenu", "click 3", "click 0", "click 1", "click 2", "click 3", "click 4", "click 5");
        ModConfig config = ModConfig.INSTANCE;
        assertFalse(config.grayscaleFreezeFrame || config.darkenScreenDuringEffect || config.showCinematicBars
            || config.renderSkullOverlay || config.skullShakeEnabled || config.skullBlurEnabled);
        // The sliders start below the band: hidden and deaf to clicks until the wheel brings them up.
        run("click 8 1.0");
        // Still the default, so the slider below the band took no click.
        assertEquals(4.0, config.shakeIntensity);
        // After the scroll the first toggle is out of the band, hidden and inactive as the sliders
        // were before.
        run("scroll -10");
        assertFalse(widget(0).field_22764 || widget(0).field_22763);
        // Blur intensity reaches 5.0 at the top, ease power 0.1 at the bottom and shake 10.0
        // halfway.
        run("click 6 1.0", "click 7 0.0", "click 8 0.5");
        assertEquals(5.0, config.skullBlurIntensity, 1e-9);
        assertEquals(0.1, config.skullBlurEasePower, 1e-9);
        assertEquals(10.0, config.shakeIntensity, 1e-9);
        // Button 9 goes back to the main screen and saves, as the reloaded value confirms.
        run("click 9");
        assertInstanceOf(BasicConfigScreen.class, client.field_1755);
        assertEquals(10.0, reloaded().shakeIntensity, 1e-9);
    }

    @Test
    void audioPitchesPushEachOtherWithinTheirRange() throws Exception {
        // Raising the minimum to its top of 2.0 drags the maximum up with it, and lowering the
        // maximum to its bottom of 0.5 drags the minimum down, so the screen keeps min ≤ max.
        run("modmenu", "click 4", "click 0 1.0");
        assertEquals(2.0, ModConfig.INSTANCE.phonkPitchMin);
        assertEquals(2.0, ModConfig.INSTANCE.phonkPitchMax);
        run("click 1 0.0");
        assertEquals(0.5, ModConfig.INSTANCE.phonkPitchMin);
        assertEquals(0.5, ModConfig.INSTANCE.phonkPitchMax);
    }

    @Test
    void triggerAndSafetyTogglesWriteTheirFields() throws Exception {
        // Triggers screen: five toggles and the threshold slider at its middle; then the safety
        // screen: three toggles.
        run("modmenu", "click 5", "click 0", "click 1", "click 2", "click 3", "click 4", "click 5 0.5", "esc", "click 6", "click 0", "click 1", "click 2");
        ModConfig config = ModConfig.INSTANCE;
        assertFalse(config.triggerOnBlockBreak || config.triggerOnBlockPlace || config.triggerOnEntityHit
            || config.triggerOnDamageTaken || config.triggerOnLowHealth);
        assertEquals(10.0F, config.lowHealthThreshold);
        assertFalse(config.pauseServerDuringEffect || config.lockMouseDuringEffect || config.lockCameraDuringEffect);
    }

    @Test
    void configIsKeptInItsFileAndAMissingFileKeepsTheDefaults() throws Exception {
        // resetConfig deleted the file, so this load keeps the 0.25 default.
        assertEquals(0.25, reloaded().triggerChance);
        // Set outside any screen, so finding them in the file shows that save writes the whole
        // object.
        ModConfig.INSTANCE.hardcoreMode = true;
        ModConfig.INSTANCE.modMenuDisclaimerShown = true;
        run("modmenu", "click 6", "click 0", "esc", "esc");
        ModConfig saved = reloaded();
        assertFalse(saved.pauseServerDuringEffect);
        assertTrue(saved.hardcoreMode && saved.modMenuDisclaimerShown);
        // A reopened screen labels its toggles from the reloaded INSTANCE.
        run("modmenu", "click 6");
        assertEquals("Pause World During Effect: OFF", widget(0).method_25369().getString());
    }
}
