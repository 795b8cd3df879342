/*
 * Applies the stash rule to both right-click-block handlers of the Amendments mod, using one
 * static injector that matches their shared parameter list. While transfers are not globally
 * allowed, a non-creative player holding something in the used hand gets a fixed result instead of
 * the mod's handling when the clicked block is stash-blocked.
 */
package net.prilelor.harpyac.mixin.amendments;

import net.mehvahdjukaar.amendments.events.ModEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.prilelor.harpyac.TransferRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ModEvents.class)
public abstract class ModEventsMixin {
    @Inject(
        method = {"onRightClickBlock", "onRightClickBlockHP"},
        at = @At("HEAD"),
        cancellable = true
    )
    private static void harpyac$preventItemStashing(class_1657 player, class_1937 level, class_1268 hand, class_3965 blockHit, CallbackInfoReturnable<class_1269> cir) {
        if (TransferRules.isTransferAllowed() || player.method_7337()) return;

        if (player.method_5998(hand).method_7960()) return;

        if (!TransferRules.isStashBlocked(level.method_8320(blockHit.method_17777()).method_26204())) return;

        cir.setReturnValue(class_1269.field_5811);
    }
}
