/*
 * Fires ValtaLorClient events from three hooks on class_636: breakBlock, interactBlock and
 * interactItem. For interactBlock, the HEAD hook stores the held stack, the position a placed
 * block would occupy and the block state there. The RETURN hook then compares that with the world
 * after the call to detect a placement, checks the item and the hit block for vehicle, lever and
 * door events, and clears the three shared fields. The RETURN hook depends on the HEAD hook of the
 * same call having run first.
 */
package com.valtalor.mixin;

import com.valtalor.client.ValtaLorClient;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1749;
import net.minecraft.class_1799;
import net.minecraft.class_1808;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2401;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks block breaking and block/item use on the client to fire the matching ValtaLorClient
 * events.
 */
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    /**
     * Starts as, and is reset to, class_1799.field_8037 rather than null, so the RETURN hook can
     * call method_7960 and method_7909 on it without a null check.
     */
    @Unique
    private class_1799 valtalor$capturedStack = class_1799.field_8037;
    /**
     * This and the next field are null when the world is not a class_638 or after clearing. The
     * RETURN hook skips the placement check when the position is null.
     */
    @Unique
    private class_2338 valtalor$capturedPlacementPos;
    @Unique
    private class_2680 valtalor$capturedPlacementState;

    @Inject(method = "breakBlock", at = @At("RETURN"))
    private void valtalor$afterBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // onBlockBroken fires only when breakBlock returned true; a false result fires nothing.
        if (cir.getReturnValue()) {
            ValtaLorClient.onBlockBroken();
        }
    }

    // Remember the held stack and the state where a block would go so a placement can be detected afterwards
    @Inject(method = "interactBlock", at = @At("HEAD"))
    private void valtalor$captureInteractBlock(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // Taken before interactBlock runs, so the RETURN hook checks the item that was held when
        // the interaction started.
        valtalor$capturedStack = player.method_5998(hand).method_7972();
        if (player.method_37908() instanceof class_638 clientWorld) {
            // A replaceable block such as grass is placed over, not beside.
            class_2338 placementPos = clientWorld.method_8320(hitResult.method_17777()).method_45474()
                ? hitResult.method_17777() : hitResult.method_17777().method_10093(hitResult.method_17780());
            // The state here is recorded before the call so the RETURN hook can tell whether this
            // position changed.
            valtalor$capturedPlacementPos = placementPos;
            valtalor$capturedPlacementState = clientWorld.method_8320(placementPos);
        } else {
            valtalor$capturedPlacementPos = null;
            valtalor$capturedPlacementState = null;
        }
    }

    @Inject(method = "interactBlock", at = @At("RETURN"))
    private void valtalor$afterInteractBlock(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        class_1269 result = cir.getReturnValue();
        // Clears the fields even on this early exit, so a stale capture is not read by a later
        // call.
        if (!(player.method_37908() instanceof class_638 clientWorld)) {
            valtalor$clearCaptured();
            return;
        }

        // Every event below requires a result whose method_23665 is true.
        if (result.method_23665()) {
            // A placement needs a class_1747 stack that fails method_7960 and a captured position.
            if (!valtalor$capturedStack.method_7960() && valtalor$capturedStack.method_7909() instanceof class_1747 && valtalor$capturedPlacementPos != null) {
                class_2680 before = valtalor$capturedPlacementState;
                // Reads the same position again after the call. A null before-state counts as a
                // change.
                class_2680 after = clientWorld.method_8320(valtalor$capturedPlacementPos);
                // Fires only when the placement state changed during the call and does not pass
                // method_26215.
                if (!after.method_26215() && (before == null || !after.equals(before))) {
                    ValtaLorClient.onBlockPlaced();
                }
            }

            // Uses the stack captured at HEAD, not the one in hand now.
            if (!valtalor$capturedStack.method_7960() && (valtalor$capturedStack.method_7909() instanceof class_1749
                || valtalor$capturedStack.method_7909() instanceof class_1808)) {
                ValtaLorClient.onVehicleMounted();
            }

            // Looks at the block that was hit, not the placement position. The else-if means at
            // most one of the lever and door events fires per call.
            class_2680 targetState = clientWorld.method_8320(hitResult.method_17777());
            class_2248 block = targetState.method_26204();
            if (block instanceof class_2401 || block instanceof class_2269) {
                ValtaLorClient.onLeverUsed();
            } else if (block instanceof class_2323 || block instanceof class_2533 || block instanceof class_2349) {
                ValtaLorClient.onDoorUsed();
            }
        }
        // Runs whether or not the result passed, so each interactBlock call starts from reset
        // fields.
        valtalor$clearCaptured();
    }

    @Inject(method = "interactItem", at = @At("RETURN"))
    private void valtalor$afterInteractItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1269 result = cir.getReturnValue();
        // interactItem has no HEAD capture, so this reads the stack in hand after the call.
        if (!result.method_23665()) {
            return;
        }

        class_1799 stack = player.method_5998(hand);
        if (!stack.method_7960() && (stack.method_7909() instanceof class_1749
            || stack.method_7909() instanceof class_1808)) {
            ValtaLorClient.onVehicleMounted();
        }
    }

    /**
     * Restores all three fields to their initial values.
     */
    @Unique
    private void valtalor$clearCaptured() {
        valtalor$capturedStack = class_1799.field_8037;
        valtalor$capturedPlacementPos = null;
        valtalor$capturedPlacementState = null;
    }
}
