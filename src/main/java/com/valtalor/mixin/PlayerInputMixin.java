/*
 * At the end of each tick, zeroes the two float fields and six boolean flags of class_744 while
 * ValtaLorClient reports freeze mode is active. Because the hook is at TAIL, it overwrites
 * whatever tick computed.
 */
package com.valtalor.mixin;

import com.valtalor.client.ValtaLorClient;
import com.valtalor.config.ModConfig;

import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_744.class)
public class PlayerInputMixin {

    /**
     * These shadow class_744's own fields, so the writes below change the instance's input values
     * directly.
     */
    @Shadow public float field_3905;
    @Shadow public float field_3907;
    @Shadow public boolean field_3910;
    @Shadow public boolean field_3909;
    @Shadow public boolean field_3908;
    @Shadow public boolean field_3906;
    @Shadow public boolean field_3904;
    @Shadow public boolean field_3903;

    // Clear all movement input while freeze mode is active, unless hardcore mode is on
    @Inject(method = "tick", at = @At("TAIL"))
    private void valtalor$haltInput(CallbackInfo ci) {
        // Hardcore mode takes priority: when it is set, input passes through even if freeze is
        // active.
        if (!ValtaLorClient.isFreezeModeActive() || ModConfig.INSTANCE.hardcoreMode) {
            return;
        }

        this.field_3905 = 0.0F;
        this.field_3907 = 0.0F;
        this.field_3910 = false;
        this.field_3909 = false;
        this.field_3908 = false;
        this.field_3906 = false;
        this.field_3904 = false;
        this.field_3903 = false;
    }
}
