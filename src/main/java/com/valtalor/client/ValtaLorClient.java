/*
 * Starts and runs a timed full-screen effect on the client. Game events reach tryStart, which
 * checks the master switch, the event's own toggle, whether an effect already runs and a random
 * roll against the trigger chance. startEffect then plays the sound, records the view angles and
 * may load the grayscale shader. Each end-of-tick call re-applies the held view and decides when
 * the effect ends, while each HUD frame draws the overlay from the same static state. EntityMixin
 * and MinecraftClientMixin read isFreezeModeActive, so both let go as soon as endEffect clears the
 * flag.
 */
package com.valtalor.client;

import com.valtalor.config.ModConfig;
import com.valtalor.config.menu.DisclaimerScreen;
import com.valtalor.mixin.GameRendererAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_442;
import net.minecraft.class_746;

/**
 * Client entrypoint. Game events may start the effect: the player is frozen, the phonk sound plays and the HUD
 * draws the chosen visuals until the sound ends (or, with no sound playing, until the fallback duration passes).
 */
public class ValtaLorClient implements ClientModInitializer {
    /**
     * The next title-screen init reads and clears this, so setting it lets exactly one title
     * screen open without the disclaimer check.
     */
    public static boolean skipNextDisclaimerCheck;

    private static final class_2960 PHONK_SOUND = new class_2960("valtalor", "phonk");
    private static final class_2960 SKULL_TEXTURE = new class_2960("valtalor", "textures/gui/skull.png");
    private static final class_2960 GRAYSCALE = new class_2960("minecraft", "shaders/post/desaturate.json");
    private static final int SKULL_SIZE = 64;
    /**
     * One generator serves the trigger roll, the pitch pick and the skull shake.
     */
    private static final Random RANDOM = new Random();

    /**
     * The single flag behind isFreezeModeActive; while it is true, tryStart starts nothing.
     */
    private static boolean effectActive;
    /**
     * Wall-clock start in milliseconds, compared with effectDuration only while the sound has not
     * been found playing.
     */
    private static long effectStart;
    /**
     * Kept so tick can ask whether it still plays and endEffect can stop it.
     */
    private static class_1113 sound;
    /**
     * Turns true at the first tick that finds the sound playing and stays true, moving the end
     * test from the timer to the sound.
     */
    private static boolean soundStarted;
    /**
     * Records whether this effect loaded the shader, so endEffect removes it only then, even if
     * the option changes mid-effect.
     */
    private static boolean grayscaleLoaded;
    private static float lockedYaw;
    private static float lockedPitch;
    /**
     * A value below zero means no reading yet, so the first tick in a world only records health
     * and cannot count as damage.
     */
    private static float lastHealth = -1.0F;
    // Earlier skull positions, newest first, for the blur trail.
    private static final List<int[]> skullTrail = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        // Loading before the handlers are registered means the first title screen already sees the
        // saved disclaimer flag.
        ModConfig.load();
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (!(screen instanceof class_442)) {
                return;
            }
            // The skip flag wins over the disclaimer and is spent by this one screen; otherwise
            // the disclaimer replaces the title screen, receiving it as its parent, until the
            // config records it as shown.
            if (skipNextDisclaimerCheck) {
                skipNextDisclaimerCheck = false;
            } else if (!ModConfig.INSTANCE.modMenuDisclaimerShown) {
                client.method_1507(new DisclaimerScreen(screen));
            }
        });
        // In singleplayer the integrated server fires this too; only the client's own attack counts.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) {
                tryStart(ModConfig.INSTANCE.triggerOnEntityHit);
            }
            // The handler only watches: it returns the value the callback's invoker treats as
            // passing, so it never decides the attack.
            return class_1269.field_5811;
        });
        ClientTickEvents.END_CLIENT_TICK.register(ValtaLorClient::tick);
        HudRenderCallback.EVENT.register(ValtaLorClient::renderHud);
    }

    public static void onBlockBroken() {
        tryStart(ModConfig.INSTANCE.triggerOnBlockBreak);
    }

    public static void onBlockPlaced() {
        tryStart(ModConfig.INSTANCE.triggerOnBlockPlace);
    }

    /**
     * Mounting, levers and doors have no toggle of their own, so only the master switch, a running
     * effect and the chance can hold them back.
     */
    public static void onVehicleMounted() {
        tryStart(true);
    }

    public static void onLeverUsed() {
        tryStart(true);
    }

    public static void onDoorUsed() {
        tryStart(true);
    }

    public static boolean isFreezeModeActive() {
        return effectActive;
    }

    /**
     * The roll is drawn last, only when the other checks pass; nextDouble lies in [0, 1), so a
     * chance of 1.0 always starts, 0.0 never does and 0.25 starts about one call in four.
     */
    private static void tryStart(boolean triggerEnabled) {
        ModConfig config = ModConfig.INSTANCE;
        if (config.enablePhonkEffect && triggerEnabled && !effectActive && RANDOM.nextDouble() < config.triggerChance) {
            startEffect(class_310.method_1551());
        }
    }

    private static void startEffect(class_310 client) {
        ModConfig config = ModConfig.INSTANCE;
        effectActive = true;
        effectStart = System.currentTimeMillis();
        soundStarted = false;
        // Clearing the trail keeps the last frames of an earlier effect from being drawn as blur
        // copies.
        skullTrail.clear();
        // The pitch is drawn evenly between the bounds: with the defaults 1.0 and 1.25, a roll of
        // 0.4 gives 1.0 + 0.4 × 0.25 = 1.1.
        float pitch = (float) (config.phonkPitchMin + RANDOM.nextDouble() * (config.phonkPitchMax - config.phonkPitchMin));
        sound = class_1109.method_4758(class_3414.method_47908(PHONK_SOUND), pitch);
        client.method_1483().method_4873(sound);
        if (client.field_1724 != null) {
            lockedYaw = client.field_1724.method_36454();
            lockedPitch = client.field_1724.method_36455();
        }
        grayscaleLoaded = config.grayscaleFreezeFrame;
        if (grayscaleLoaded) {
            ((GameRendererAccessor) client.field_1773).valtalor$loadPostProcessor(GRAYSCALE);
        }
    }

    private static void endEffect(class_310 client) {
        effectActive = false;
        client.method_1483().method_4870(sound);
        if (grayscaleLoaded) {
            client.field_1773.method_3207();
        }
    }

    private static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) {
            // Leaving the world resets the baseline, so the next join does not compare against old
            // health.
            lastHealth = -1.0F;
        } else {
            float health = player.method_6032();
            // Any drop rolls for the damage trigger; a drop from above the threshold to at or
            // below it, say 20 to 6 with the default 6, also rolls for low health, and that second
            // call is ignored if the first one started the effect.
            if (lastHealth >= 0 && health < lastHealth) {
                tryStart(ModConfig.INSTANCE.triggerOnDamageTaken);
                float threshold = ModConfig.INSTANCE.lowHealthThreshold;
                if (lastHealth > threshold && health <= threshold) {
                    tryStart(ModConfig.INSTANCE.triggerOnLowHealth);
                }
            }
            lastHealth = health;
        }
        // Health is tracked on every tick, effect or not, so the damage triggers see each drop.
        if (!effectActive) {
            return;
        }
        // Writing the held angles every tick undoes any turn made since the previous tick.
        if (player != null && ModConfig.INSTANCE.lockCameraDuringEffect) {
            player.method_36456(lockedYaw);
            player.method_36457(lockedPitch);
        }
        // Once the sound has been heard, its end ends the effect; a sound that never played leaves it to the
        // fallback duration.
        boolean playing = client.method_1483().method_4877(sound);
        soundStarted |= playing;
        // With the default 2000 ms, an effect whose sound never plays ends on the first tick at
        // least two seconds after start; a sound that did play keeps it running past that until it
        // stops.
        if (soundStarted ? !playing : System.currentTimeMillis() - effectStart >= ModConfig.INSTANCE.effectDuration) {
            endEffect(client);
        }
    }

    private static void renderHud(class_332 context, float tickDelta) {
        if (!effectActive) {
            return;
        }
        ModConfig config = ModConfig.INSTANCE;
        int width = context.method_51421();
        int height = context.method_51443();
        if (config.darkenScreenDuringEffect) {
            context.method_25294(0, 0, width, height, 0x80000000);
        }
        if (config.showCinematicBars) {
            // Black bars either side leave a centred band of 9:16 at full height.
            int bar = (width - height * 9 / 16) / 2;
            if (bar > 0) {
                context.method_25294(0, 0, bar, height, 0xFF000000);
                context.method_25294(width - bar, 0, width, height, 0xFF000000);
            }
        }
        if (!config.renderSkullOverlay) {
            return;
        }
        // Centres the 64-pixel skull: at 427 by 240 this gives (181, 88).
        int x = (width - SKULL_SIZE) / 2;
        int y = (height - SKULL_SIZE) / 2;
        if (config.skullShakeEnabled) {
            // The offset before rounding lies in [−intensity, +intensity), so with the default 4
            // each axis moves by a whole number from −4 to 4 pixels.
            x += (int) Math.round((RANDOM.nextDouble() * 2 - 1) * config.shakeIntensity);
            y += (int) Math.round((RANDOM.nextDouble() * 2 - 1) * config.shakeIntensity);
        }
        // Copies grow in steps of a half: intensity 1.0 gives ceil(2.0) = 2, 0.3 gives ceil(0.6) =
        // 1 and 0 gives none.
        int copies = config.skullBlurEnabled ? (int) Math.ceil(config.skullBlurIntensity * 2) : 0;
        // Oldest copy first, so the newer ones are drawn over it; copy i of n fades as (1 - i/(n+1))^easePower.
        for (int i = Math.min(copies, skullTrail.size()); i >= 1; i--) {
            int[] position = skullTrail.get(i - 1);
            context.method_51422(1.0F, 1.0F, 1.0F, (float) Math.pow(1.0 - i / (copies + 1.0), config.skullBlurEasePower));
            drawSkull(context, position[0], position[1]);
        }
        // The tint stays set on the context, so it goes back to full before the current skull is
        // drawn.
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawSkull(context, x, y);
        // This frame's position joins the front and the trim drops the oldest, keeping at most
        // copies entries; lowering the intensity mid-effect shortens the trail on the next frame.
        skullTrail.add(0, new int[] {x, y});
        while (skullTrail.size() > copies) {
            skullTrail.remove(skullTrail.size() - 1);
        }
    }

    private static void drawSkull(class_332 context, int x, int y) {
        context.method_25290(SKULL_TEXTURE, x, y, 0.0F, 0.0F, SKULL_SIZE, SKULL_SIZE, SKULL_SIZE, SKULL_SIZE);
    }
}
