// Stand-in for Minecraft's ClientPlayerInteractionManager; not Minecraft's code.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public boolean breakBlock(class_2338 pos) {
        class_1937 world = client.field_1687;
        return !world.method_8320(pos).method_26215() && world.method_8501(pos, class_2246.field_10124.method_9564());
    }

    // Flips a lever, button, door, trapdoor or gate; else places the held block item over grass or on the side that was hit.
    public class_1269 interactBlock(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1937 world = player.method_37908();
        class_2338 pos = hitResult.method_17777();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return class_1269.field_5811;
        }
        if (state.method_26204().toggles) {
            world.method_8501(pos, new class_2680(state.method_26204(), !state.open()));
            return class_1269.field_5812;
        }
        class_2338 placeAt = state.method_45474() ? pos : pos.method_10093(hitResult.method_17780());
        if (player.method_5998(hand).method_7909() instanceof class_1747 item && world.method_8320(placeAt).method_45474()) {
            world.method_8501(placeAt, item.method_7711().method_9564());
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    public class_1269 interactItem(class_1657 player, class_1268 hand) {
        class_1792 item = player.method_5998(hand).method_7909();
        return item instanceof class_1749 || item instanceof class_1808 ? class_1269.field_5812 : class_1269.field_5811;
    }

    // The callback runs on the client, then in singleplayer on the integrated server's world too; anything
    // but PASS cancels the attack.
    public void method_2918(class_1657 player, class_1297 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null) != class_1269.field_5811) {
            return;
        }
        if (client.method_1496() && AttackEntityCallback.EVENT.invoker().interact(player, client.serverWorld, class_1268.field_5808, target, null) != class_1269.field_5811) {
            return;
        }
        if (target instanceof class_1309 living) {
            living.method_6033(living.method_6032() - 1.0F);
        }
    }
}
