// Stand-in for Minecraft's MinecraftClient; not Minecraft's code. No window: the scaled size is fixed.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public class_1937 serverWorld;
    public int serverTicks;
    public final class_757 field_1773 = new class_757();
    public final class_312 field_1729 = new class_312(this);
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // A null screen just clears it; Minecraft's also calls removed() on the old screen and
        // swaps null for the title or death screen.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    // A singleplayer game pauses while a screen is open.
    public boolean isPaused() {
        // Any open screen pauses here; Minecraft's also needs the screen's shouldPause() to be
        // true.
        return method_1542() && field_1755 != null;
    }

    public boolean method_1496() {
        return serverWorld != null;
    }

    public boolean method_1542() {
        return method_1496();
    }

    // Enters a new singleplayer world, with the integrated server's copy beside it.
    public void joinWorld() {
        field_1687 = new class_638();
        serverWorld = new class_1937(false);
        field_1724 = new class_746(field_1687);
        field_1761 = new class_636(this);
        method_1507(null);
    }

    // The integrated server stops while the client is paused.
    public void method_1574() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        if (field_1724 != null) {
            field_1724.field_3913.tick(false, 1.0F);
        }
        if (method_1496() && !isPaused()) {
            serverTicks++;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 render() {
        class_332 context = new class_332(WIDTH, HEIGHT);
        if (field_1687 != null) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0F);
        }
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, 1.0F);
        }
        return context;
    }
}
