/*
 * Checks which game actions start the effect, which settings hold it back, and the disclaimer's
 * first-run flow. Each starts call ends any running effect and enters play first, because tryStart
 * ignores triggers while an effect runs.
 */
package com.valtalor;

import static org.junit.jupiter.api.Assertions.*;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;
import com.valtalor.config.menu.DisclaimerScreen;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class TriggersTest extends GameTest {
    private static boolean starts(String... actions) throws Exception {
        endEffect();
        run("play");
        run(actions);
        return ValtaLorClient.isFreezeModeActive();
    }

    @Test
    void disclaimerOffersItsButtonAfterFiveSecondsThenStaysAway() throws Exception {
        // The default config has not recorded the disclaimer, so the title screen is replaced.
        client.method_1507(new class_442());
        assertInstanceOf(DisclaimerScreen.class, client.field_1755);
        // Mod Menu counts as loaded unless the start was given -Dmodmenu=off.
        assertTrue(client.render().drawn.stream().anyMatch(line -> line.contains("Mod Menu detected: Yes")));
        // A click before five seconds have passed does not record the disclaimer.
        run("click 0");
        assertFalse(ModConfig.INSTANCE.modMenuDisclaimerShown);
        run("wait 5000", "click 0");
        assertInstanceOf(class_442.class, client.field_1755);
        // Accepting saves the flag, so the next title screen stays.
        assertTrue(reloaded().modMenuDisclaimerShown);
        client.method_1507(new class_442());
        assertInstanceOf(class_442.class, client.field_1755);
    }

    @Test
    void skipFlagPassesOverOneTitleScreen() {
        // The first title screen spends the flag; the second shows the disclaimer again.
        ValtaLorClient.skipNextDisclaimerCheck = true;
        client.method_1507(new class_442());
        assertInstanceOf(class_442.class, client.field_1755);
        client.method_1507(new class_442());
        assertInstanceOf(DisclaimerScreen.class, client.field_1755);
    }

    @Test
    void eachTriggerStartsTheEffect() throws Exception {
        ModConfig.INSTANCE.triggerChance = 1.0;
        // Eleven action lists, each expected to start the effect: breaking, placing, two vehicle
        // items, five blocks used, an attack and a hit of 1.
        String[][] triggers = {{"set stone", "break"}, {"hold stone", "set stone", "use"}, {"hold oak_boat", "useitem"},
            {"hold minecart", "useitem"}, {"set lever", "use"}, {"set stone_button", "use"}, {"set oak_door", "use"},
            {"set oak_trapdoor", "use"}, {"set oak_fence_gate", "use"}, {"attack"}, {"hurt 1"}};
        for (String[] trigger : triggers) {
            assertTrue(starts(trigger), String.join(", ", trigger));
        }
        // Using a stick is no trigger.
        assertFalse(starts("hold stick", "useitem"));
    }

    @Test
    void triggersRespectTheirTogglesTheSwitchAndTheChance() throws Exception {
        ModConfig config = ModConfig.INSTANCE;
        config.triggerChance = 1.0;
        config.triggerOnDamageTaken = false;
        // From full health a hit of 1 stays above the default threshold of 6, so with damage off
        // nothing starts; a hit of 14 lands on 6 and fires the low-health trigger.
        assertFalse(starts("hurt 1"));
        assertTrue(starts("hurt 14"), "health fell to the threshold");
        config.triggerOnLowHealth = false;
        assertFalse(starts("hurt 14"));
        // The integrated server's own call of the attack callback is not a client attack.
        starts();
        // Passing the server world makes the handler's world check reject the call.
        AttackEntityCallback.EVENT.invoker().interact(client.field_1724, client.serverWorld, class_1268.field_5808, client.field_1724, null);
        assertFalse(ValtaLorClient.isFreezeModeActive());
        config.triggerOnEntityHit = false;
        config.triggerOnBlockBreak = false;
        config.triggerOnBlockPlace = false;
        // With those three toggles off, none of these actions starts the effect.
        assertFalse(starts("attack", "set stone", "break", "hold stone", "set stone", "use"));
        client.method_1483().log.clear();
        // The second use finds the effect running, so only one play line is logged.
        starts("set lever", "use", "use");
        assertEquals(1, client.method_1483().log.stream().filter(line -> line.startsWith("play")).count(), "a running effect is not started again");
        // No roll in [0, 1) is below a chance of 0.
        config.triggerChance = 0.0;
        assertFalse(starts("set lever", "use"));
        config.triggerChance = 1.0;
        // The master switch wins even over a certain chance.
        config.enablePhonkEffect = false;
        assertFalse(starts("set lever", "use"));
    }
}
