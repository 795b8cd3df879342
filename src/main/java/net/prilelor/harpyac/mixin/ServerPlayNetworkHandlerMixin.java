/*
 * Cancels the server's handler for player action packets at its head when the action is one of the
 * two kinds compared below, unless transfers are globally allowed or the player is in creative.
 * Every other action reaches the original handler untouched.
 */
package net.prilelor.harpyac.mixin;

import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.prilelor.harpyac.TransferRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_12066", at = @At("HEAD"), cancellable = true)
    private void harpyac$blockItemDrop(class_2846 packet, CallbackInfo ci) {
        if (TransferRules.isTransferAllowed() || field_14140.method_7337()) return;

        class_2846.class_2847 action = packet.method_12363();
        if (action == class_2846.class_2847.field_12975 || action == class_2846.class_2847.field_12970) {
            ci.cancel();
        }
    }
}
