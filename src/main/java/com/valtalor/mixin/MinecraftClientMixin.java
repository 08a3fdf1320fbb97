/*
 * Reports the client as paused while the effect runs with the pause option on.
 */
package com.valtalor.mixin;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    // A paused client stops the integrated server, so the world holds still while the effect runs.
    @Inject(method = "isPaused", at = @At("HEAD"), cancellable = true)
    private void valtalor$pauseDuringEffect(CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value at the head skips the original method; when any of the three
        // conditions fails, it runs unchanged.
        if (ValtaLorClient.isFreezeModeActive() && ModConfig.INSTANCE.pauseServerDuringEffect && ((class_310) (Object) this).method_1542()) {
            cir.setReturnValue(true);
        }
    }
}
