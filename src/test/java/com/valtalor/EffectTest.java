/*
 * Checks what a started effect does to movement, sound, the HUD, pausing and the view. Each test
 * first starts it through a lever with the chance forced to 1.0, then changes options while it
 * runs.
 */
package com.valtalor;

import static org.junit.jupiter.api.Assertions.*;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;

import java.util.List;

import net.minecraft.class_1113;
import net.minecraft.class_1144;

import org.junit.jupiter.api.Test;

class EffectTest extends GameTest {
    /**
     * Prefix of the render log line for a skull draw.
     */
    private static final String SKULL = "texture valtalor:textures/gui/skull.png at ";

    /**
     * A lever use has no toggle of its own, so with a chance of 1.0 it always starts the effect.
     */
    private static void startEffect() throws Exception {
        ModConfig.INSTANCE.triggerChance = 1.0;
        run("play", "set lever", "use");
        assertTrue(ValtaLorClient.isFreezeModeActive());
    }

    @Test
    void freezeClearsMovementUnlessHardcore() throws Exception {
        startEffect();
        run("walk");
        // The movement set by walk is cleared while frozen but kept once hardcore mode is on.
        assertEquals(0.0F, client.field_1724.field_3913.field_3905);
        ModConfig.INSTANCE.hardcoreMode = true;
        run("walk");
        assertEquals(1.0F, client.field_1724.field_3913.field_3905);
    }

    @Test
    void phonkPlaysAtItsPitchAndTheEffectEndsWithItOrAfterTheFallback() throws Exception {
        ModConfig config = ModConfig.INSTANCE;
        config.phonkPitchMin = 1.5;
        config.phonkPitchMax = 1.5;
        // A zero fallback would end the effect at the next tick if the sound had not been found
        // playing.
        config.effectDuration = 0;
        // With device set, the started sound counts as playing, so the effect follows the sound.
        class_1144.device = true;
        startEffect();
        class_1113 phonk = client.method_1483().playing.get(0);
        assertEquals("valtalor:phonk", phonk.method_4775().toString());
        // Equal bounds leave the roll no room: 1.5 + r × 0 = 1.5.
        assertEquals(1.5F, phonk.method_4782());
        run("tick 1");
        assertTrue(ValtaLorClient.isFreezeModeActive(), "lasts while the sound plays");
        // Stopping the sound by hand ends the effect at the next tick, because it had been heard
        // playing.
        client.method_1483().method_4870(phonk);
        run("tick 1");
        assertFalse(ValtaLorClient.isFreezeModeActive());
        class_1144.device = false;
        // Now the 100 ms fallback decides, and the 120 ms wait passes it.
        config.effectDuration = 100;
        startEffect();
        run("tick 1");
        assertTrue(ValtaLorClient.isFreezeModeActive());
        run("wait 120");
        assertFalse(ValtaLorClient.isFreezeModeActive());
        // endEffect stopped the sound together with the effect.
        assertTrue(client.method_1483().playing.isEmpty());
    }

    @Test
    void hudDrawsEachChosenVisualAndTheGrayscaleEndsWithTheEffect() throws Exception {
        ModConfig config = ModConfig.INSTANCE;
        config.skullShakeEnabled = false;
        config.effectDuration = 100;
        startEffect();
        // Grayscale is on by default, so the shader is loaded at start.
        assertEquals("minecraft:shaders/post/desaturate.json", String.valueOf(client.field_1773.postEffect));
        // Two frames fill the trail, so the third draws both blur copies before the skull.
        client.render();
        client.render();
        // At 427 by 240: bars of 146, skull at (181, 88), and copy alphas (1/3)^2.55 ≈ 0.061 then
        // (2/3)^2.55 ≈ 0.356, oldest first.
        assertEquals(List.of("fill 0,0 to 427,240 #80000000", "fill 0,0 to 146,240 #FF000000", "fill 281,0 to 427,240 #FF000000",
            SKULL + "181,88 size 64x64 alpha 0.061", SKULL + "181,88 size 64x64 alpha 0.356", SKULL + "181,88 size 64x64 alpha 1.000"),
            client.render().drawn);
        // Intensity 0 leaves no copies, so entry 3, after the three fills, is the skull itself,
        // shaken by at most 4 pixels.
        config.skullBlurIntensity = 0;
        config.skullShakeEnabled = true;
        for (int frame = 0; frame < 20; frame++) {
            String skull = client.render().drawn.get(3).replaceAll(".* at (\\d+),(\\d+) .*", "$1 $2");
            int x = Integer.parseInt(skull.split(" ")[0]);
            int y = Integer.parseInt(skull.split(" ")[1]);
            assertTrue(Math.abs(x - 181) <= 4 && Math.abs(y - 88) <= 4, skull);
        }
        config.darkenScreenDuringEffect = false;
        config.showCinematicBars = false;
        config.renderSkullOverlay = false;
        // With every visual off nothing is drawn, though the effect still runs.
        assertEquals(List.of(), client.render().drawn);
        run("wait 120");
        // The effect ended after its 100 ms fallback and removed the shader.
        assertNull(client.field_1773.postEffect);
    }

    @Test
    void safetyOptionsPauseTheWorldAndHoldTheView() throws Exception {
        ModConfig config = ModConfig.INSTANCE;
        config.lockCameraDuringEffect = false;
        startEffect();
        // Pause is on by default and the game runs its own server, so the client reports paused.
        assertTrue(client.isPaused());
        run("look 100 100");
        // Mouse look is cancelled, so the yaw stays at its start value of 0.
        assertEquals(0.0F, client.field_1724.method_36454(), "mouse look is locked");
        config.lockMouseDuringEffect = false;
        config.lockCameraDuringEffect = true;
        // With only the camera lock on, the tick writes back the pitch held at start.
        run("look 100 100");
        assertEquals(0.0F, client.field_1724.method_36455(), "the camera is held");
        config.lockCameraDuringEffect = false;
        config.pauseServerDuringEffect = false;
        run("look 100 0");
        // Once nothing holds the view, the move turns the yaw to 15.
        assertEquals(15.0F, client.field_1724.method_36454(), 1e-4);
        assertFalse(client.isPaused());
    }
}
