/*
 * Makes mouse look do nothing for the client player while the effect runs and the mouse lock
 * option is on.
 */
package com.valtalor.mixin;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;

import net.minecraft.class_1297;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {

    // Mouse movement turns the client player through here, so cancelling it locks mouse look.
    @Inject(method = "changeLookDirection", at = @At("HEAD"), cancellable = true)
    private void valtalor$lockMouseLook(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        // The cast through Object lets the check test the entity's real type; other entities, and
        // this player once either condition fails, turn as usual.
        if ((Object) this instanceof class_746 && ValtaLorClient.isFreezeModeActive() && ModConfig.INSTANCE.lockMouseDuringEffect) {
            ci.cancel();
        }
    }
}
