/*
 * Refuses putting held items into the Supplementaries doormat under the same TransferRules and
 * creative exemptions, but only through faces other than the top and only while its tile is empty.
 * It hooks the head of the block's item-use method. When no exemption applies, it sets a fixed
 * result so the doormat's own handling is skipped.
 */
package net.prilelor.harpyac.mixin;

import net.mehvahdjukaar.supplementaries.common.block.blocks.DoormatBlock;
import net.mehvahdjukaar.supplementaries.common.block.tiles.DoormatBlockTile;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_9062;
import net.prilelor.harpyac.TransferRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DoormatBlock.class)
public abstract class DoormatBlockMixin {
    @Inject(method = "method_55765", at = @At("HEAD"), cancellable = true)
    private void harpyac$preventItemInsertion(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_9062> cir) {
        if (TransferRules.isTransferAllowed() || player.method_7337()) return;

        if (!TransferRules.isStashBlocked(state.method_26204())) return;

        if (stack.method_7960()) return;

        // Inserting through the top face is never refused here.
        if (hit.method_17780() == class_2350.field_11036) return;

        // If the block entity at pos is missing or of another type, nothing is refused.
        if (!(world.method_8321(pos) instanceof DoormatBlockTile tile)) return;

        // Only refused when the tile is empty; otherwise the original method continues.
        if (tile.method_5442()) cir.setReturnValue(class_9062.field_47733);
    }
}
