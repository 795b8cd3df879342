/*
 * Two cancellable HEAD injections guard wathe's static knife-stab and gun-shot receivers. Each one
 * takes the sending player from the networking context and asks WeaponChecks about that player.
 * Cancelling at HEAD skips the whole receiver body, so none of wathe's handling runs for a refused
 * player.
 */
package net.prilelor.harpyac.mixin.wathe;

import dev.doctor4t.wathe.network.WatheServerReceivers;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.prilelor.harpyac.game.WeaponChecks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A stab or shot that WeaponChecks refuses never reaches wathe's receiver.
 */
@Mixin(WatheServerReceivers.class)
public abstract class WatheServerReceiversMixin {
    @Inject(method = "knifeStab", at = @At("HEAD"), cancellable = true)
    private static void harpyac$checkStab(WatheServerReceivers.KnifeStab payload, ServerPlayNetworking.Context context, CallbackInfo ci) {
        // The payload plays no part in the check; only the player does.
        if (!WeaponChecks.canStab(context.player())) ci.cancel();
    }

    @Inject(method = "gunShoot", at = @At("HEAD"), cancellable = true)
    private static void harpyac$checkShot(WatheServerReceivers.GunShot payload, ServerPlayNetworking.Context context, CallbackInfo ci) {
        if (!WeaponChecks.canShoot(context.player())) ci.cancel();
    }
}
