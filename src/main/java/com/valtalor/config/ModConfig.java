/*
 * Holds the settings as public fields with their defaults and moves the whole object to and from a
 * pretty-printed JSON file in the loader's config folder. Readers should go through INSTANCE on
 * each use, because load replaces the object rather than copying into it. Gson builds the loaded
 * object through the no-argument constructor, so keys absent from the file keep the defaults
 * declared here.
 */
package com.valtalor.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings. The screens edit INSTANCE in place; save() writes it to config/valtalor.json and load() reads
 * it back at start.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static ModConfig INSTANCE = new ModConfig();

    public boolean enablePhonkEffect = true;
    /**
     * Compared with a roll in [0, 1): 1.0 or more always fires, 0 or less never does.
     */
    public double triggerChance = 0.25;
    /**
     * Milliseconds; used only while the sound has not been found playing.
     */
    public int effectDuration = 2000;

    public boolean grayscaleFreezeFrame = true;
    public boolean darkenScreenDuringEffect = true;
    public boolean showCinematicBars = true;
    public boolean renderSkullOverlay = true;
    public boolean skullShakeEnabled = true;
    public boolean skullBlurEnabled = true;
    /**
     * Blur copies are ceil(2 × this), so 1.0 draws two.
     */
    public double skullBlurIntensity = 1.0;
    /**
     * Exponent on the fade 1 − i/(n+1); since that base is below 1, larger values fade older
     * copies faster.
     */
    public double skullBlurEasePower = 2.55;
    /**
     * Largest skull offset in pixels on each axis per frame.
     */
    public double shakeIntensity = 4.0;

    public double phonkPitchMin = 1.0;
    public double phonkPitchMax = 1.25;

    public boolean triggerOnBlockBreak = true;
    public boolean triggerOnBlockPlace = true;
    public boolean triggerOnEntityHit = true;
    public boolean triggerOnDamageTaken = true;
    public boolean triggerOnLowHealth = true;
    /**
     * Health that falls from above this to at or below it counts as low health.
     */
    public float lowHealthThreshold = 6.0F;

    public boolean pauseServerDuringEffect = true;
    public boolean lockMouseDuringEffect = true;
    public boolean lockCameraDuringEffect = true;

    public boolean hardcoreMode = false;
    public boolean modMenuDisclaimerShown = false;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("valtalor.json");
    }

    // A missing or unreadable file keeps the defaults.
    public static void load() {
        Path file = file();
        if (!Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            // An empty file parses to null and keeps the current INSTANCE.
            if (loaded != null) {
                INSTANCE = loaded;
            }
        } catch (IOException | RuntimeException e) {
            // Gson reports malformed JSON with an unchecked exception, hence RuntimeException in
            // the catch; the config stays as it was.
            System.err.println("[valtalor] could not read " + file + ", keeping defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            // Creating the folder first lets the first save work on a fresh install, and the
            // writer replaces any earlier content; failures are only logged, so callers cannot
            // tell that a save failed.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            System.err.println("[valtalor] could not write " + file + ": " + e);
        }
    }
}
