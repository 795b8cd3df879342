/*
 * Filters inventory clicks in every screen handler for non-creative players while transfers are
 * not globally allowed. Stacks that TransferRules does not permit in containers cannot be moved
 * into non-player slots, and nothing can be thrown out. The click handler is cancelled at its
 * head, so a refused click changes neither slots nor the cursor. Each action type is judged by the
 * stack it would move: the clicked slot's stack, the stack in the numbered hotbar or offhand slot,
 * or the cursor stack.
 */
package net.prilelor.harpyac.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.prilelor.harpyac.TransferRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {
    @Shadow
    public abstract class_1799 method_34255();

    @Shadow
    public abstract class_1735 method_7611(int index);

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void harpyac$blockItemTransfer(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        if (TransferRules.isTransferAllowed() || player.method_7337()) return;

        // Throwing items or clicking outside the screen would drop them
        if (actionType == class_1713.field_7795 || (actionType == class_1713.field_7790 && slotIndex == -999)) {
            ci.cancel();
            return;
        }

        // Any other negative index is left alone; the cases below look up the slot at slotIndex.
        if (slotIndex < 0) return;

        switch (actionType) {
            // The player's own inventory screen is exempt; in any other screen, a disallowed stack
            // sitting in a player slot may not be moved this way.
            case field_7794 -> {
                if (isPlayerScreen()) return;

                if (isPlayerSlot(slotIndex) && !TransferRules.isAllowedInContainers(this.method_7611(slotIndex).method_7677())) {
                    ci.cancel();
                }
            }
            case field_7791 -> {
                // Only hotbar buttons and the offhand (40) are checked; any other button passes.
                boolean isHotbarOrOffhand = class_1661.method_7380(button) || button == 40;
                if (!isHotbarOrOffhand || isPlayerSlot(slotIndex)) return;

                class_1799 hotbarStack = player.method_31548().method_5438(button);
                if (!hotbarStack.method_7960() && !TransferRules.isAllowedInContainers(hotbarStack)) {
                    ci.cancel();
                }
            }
            case field_7789 -> {
                if (!isPlayerSlot(slotIndex) && !TransferRules.isAllowedInContainers(this.method_34255())) {
                    ci.cancel();
                }
            }
            // An empty cursor has nothing to put into the slot, so only a non-empty, disallowed
            // cursor stack over a non-player slot is refused.
            case field_7790 -> {
                if (!isPlayerSlot(slotIndex) && !this.method_34255().method_7960()
                        && !TransferRules.isAllowedInContainers(this.method_34255())) {
                    ci.cancel();
                }
            }
        }
    }

    @Unique
    private boolean isPlayerScreen() {
        //noinspection ConstantValue
        return (Object) this instanceof class_1723;
    }

    @Unique
    private boolean isPlayerSlot(int slotIndex) {
        // A slot counts as the player's when it is backed by the player inventory class, whichever
        // screen it appears in.
        return this.method_7611(slotIndex).field_7871 instanceof class_1661;
    }
}
