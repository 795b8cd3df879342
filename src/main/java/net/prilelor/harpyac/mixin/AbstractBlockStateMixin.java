/*
 * Stops non-creative players from using a held item on blocks that TransferRules marks as
 * stash-blocked, unless transfers are globally allowed. It hooks the head of the block state's
 * item-use method. When no check exempts the call, it sets a fixed result, so the block's own
 * handling never runs.
 */
package net.prilelor.harpyac.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;
import net.prilelor.harpyac.TransferRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class AbstractBlockStateMixin {
    /**
     * Shadowed accessor for the state's block, which is what isStashBlocked is asked about.
     */
    @Shadow
    public abstract class_2248 method_26204();

    @Inject(method = "method_55780", at = @At("HEAD"), cancellable = true)
    private void harpyac$preventItemStashing(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_9062> cir) {
        // Exemptions come first: the global transfer flag or creative mode lets everything
        // through, then empty stacks pass, and only blocks flagged by isStashBlocked are refused.
        if (TransferRules.isTransferAllowed() || player.method_7337()) return;

        if (stack.method_7960()) return;

        if (!TransferRules.isStashBlocked(method_26204())) return;

        cir.setReturnValue(class_9062.field_47731);
    }
}
