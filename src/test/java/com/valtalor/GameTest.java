/*
 * Shares one started game across all test classes in the JVM through the static client, and gives
 * each test a clean slate: no effect running, no config file and a default INSTANCE. Tests act
 * through text commands handed one by one, in order, to the start's run method.
 */
package com.valtalor;

import com.valtalor.config.ModConfig;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1144;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the start's game once per JVM; each test acts through the start's commands, from the default config.
 */
abstract class GameTest {
    static class_310 client;

    @BeforeAll
    static void startGame() throws Exception {
        // The null check keeps later test classes from starting a second game.
        if (client == null) {
            client = Main.start();
        }
    }

    @BeforeEach
    void resetConfig() throws Exception {
        // Cleared before ending the effect so the previous test's setting does not carry over.
        class_1144.device = false;
        endEffect();
        // Both steps matter: otherwise load and the screens would see the last test's values.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("valtalor.json"));
        ModConfig.INSTANCE = new ModConfig();
    }

    static void endEffect() throws Exception {
        // A zero fallback lets one tick end an effect whose sound never reported playing; the old
        // duration is put back afterwards.
        int duration = ModConfig.INSTANCE.effectDuration;
        ModConfig.INSTANCE.effectDuration = 0;
        run("tick 1");
        ModConfig.INSTANCE.effectDuration = duration;
    }

    static void run(String... commands) throws InterruptedException {
        for (String command : commands) {
            Main.run(command);
        }
    }

    static ModConfig reloaded() {
        // A fresh instance first, because load leaves INSTANCE alone when no file exists, so a
        // missing file yields defaults rather than the values in memory.
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.load();
        return ModConfig.INSTANCE;
    }
}
