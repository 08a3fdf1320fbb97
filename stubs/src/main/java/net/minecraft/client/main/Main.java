// Stand-in for Minecraft's launcher; not Minecraft's code. It starts the stand-in game with the mods the stand-in
// loader finds, opens the title screen, then takes one player's action a line from standard input (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;
import com.valtalor.client.ValtaLorClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1749;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1808;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_746;

public final class Main {
    // The block the player looks at; its top face is the one hit.
    public static final class_2338 CROSSHAIR = new class_2338(0, 64, 2);
    private static final Map<String, class_1792> ITEMS = new HashMap<>(Map.of(
        "oak_boat", new class_1749("oak_boat"), "minecart", new class_1808("minecart"), "stick", new class_1792("stick")));
    private static class_310 client;
    private static class_1309 target;

    static {
        class_2246.BY_NAME.forEach((name, block) -> {
            if (block != class_2246.field_10124) {
                ITEMS.put(name, new class_1747(block));
            }
        });
    }

    /**
     * Unlike Minecraft's launcher, which parses its arguments to set up and run the game, this
     * stub ignores args.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        }
    }

    public static class_310 start() throws IOException {
        client = new class_310();
        FabricLoader.getInstance().load();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.method_1507(new class_442());
        printScreen();
        return client;
    }

    public static void run(String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        class_437 screen = client.field_1755;
        class_746 player = client.field_1724;
        switch (words[0]) {
            case "", "screen" -> printScreen();
            case "click" -> click((class_339) screen.method_25396().get(Integer.parseInt(words[1])), words.length > 2 ? Double.parseDouble(words[2]) : 0.5);
            case "scroll" -> screen.method_25401(class_310.WIDTH / 2.0, class_310.HEIGHT / 2.0, 0, Double.parseDouble(words[1]));
            case "esc" -> {
                if (screen != null && screen.method_25422()) {
                    screen.method_25419();
                }
            }
            case "modmenu" -> {
                if (!FabricLoader.getInstance().isModLoaded("modmenu")) {
                    System.out.println("Mod Menu is not loaded");
                } else {
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        client.method_1507(api.getModConfigScreenFactory().create(screen));
                    }
                }
            }
            case "play" -> {
                client.joinWorld();
                target = new class_1309(client.field_1687);
            }
            case "set" -> client.field_1687.method_8501(CROSSHAIR, lookUp(class_2246.BY_NAME, words[1]).method_9564());
            case "hold" -> player.mainHandStack = words[1].equals("air") ? class_1799.field_8037 : new class_1799(lookUp(ITEMS, words[1]));
            case "use" -> System.out.println(client.field_1761.interactBlock(player, class_1268.field_5808,
                new class_3965(new class_243(0.5, 65, 2.5), class_2350.field_11036, CROSSHAIR, false)));
            case "useitem" -> System.out.println(client.field_1761.interactItem(player, class_1268.field_5808));
            case "break" -> System.out.println(client.field_1761.breakBlock(CROSSHAIR));
            case "attack" -> client.field_1761.method_2918(player, target);
            case "hurt" -> player.method_6033(player.method_6032() - Float.parseFloat(words[1]));
            case "walk" -> player.field_3913.forwardKeyHeld = true;
            case "look" -> {
                client.field_1729.cursorDeltaX = Double.parseDouble(words[1]);
                client.field_1729.cursorDeltaY = Double.parseDouble(words[2]);
                client.field_1729.method_1606();
            }
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "render" -> client.render().drawn.forEach(System.out::println);
            case "status" -> printStatus();
            default -> System.out.println("? unknown command " + words[0]);
        }
        // The game keeps ticking while the player acts: each action is followed by one tick.
        if (!List.of("", "screen", "tick", "render", "status").contains(words[0])) {
            tick(1);
        }
        if (player != null) {
            player.field_3913.forwardKeyHeld = false;
        }
        if (List.of("click", "scroll", "esc", "modmenu").contains(words[0])) {
            printScreen();
        }
    }

    private static <T> T lookUp(Map<String, T> names, String name) {
        T found = names.get(name);
        if (found == null) {
            throw new IllegalArgumentException("unknown " + name + ", one of " + names.keySet());
        }
        return found;
    }

    // A slider click lands at fraction F of its track; an inactive or hidden widget takes no click.
    private static void click(class_339 widget, double fraction) {
        if (!widget.field_22764 || !widget.field_22763) {
            System.out.println("widget is inactive");
            return;
        }
        widget.method_25348(widget.method_46426() + 4 + fraction * (widget.method_25368() - 8), widget.method_46427() + widget.method_25364() / 2.0);
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            client.method_1574();
        }
    }

    private static void printScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println("[in world]");
            return;
        }
        System.out.println("[" + screen.method_25440().getString() + "]");
        List<class_364> children = screen.method_25396();
        for (int i = 0; i < children.size(); i++) {
            class_339 widget = (class_339) children.get(i);
            System.out.println("  " + i + ": " + widget.method_25369().getString()
                + (widget.field_22764 ? "" : " (hidden)") + (widget.field_22763 ? "" : " (inactive)"));
        }
    }

    private static void printStatus() {
        class_746 player = client.field_1724;
        System.out.println("effect: " + (ValtaLorClient.isFreezeModeActive() ? "running" : "none"));
        if (player != null) {
            System.out.printf("input: forward %.1f%nlook: yaw %.2f pitch %.2f%nblock at crosshair: %s%n",
                player.field_3913.field_3905, player.method_36454(), player.method_36455(), client.field_1687.method_8320(CROSSHAIR));
        }
        System.out.println("paused: " + client.isPaused() + " (server ticks " + client.serverTicks + ")");
        System.out.println("post effect: " + (client.field_1773.postEffect == null ? "none" : client.field_1773.postEffect));
        System.out.println("sounds: " + client.method_1483().log);
    }
}
