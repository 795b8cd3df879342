package net.prilelor.harpyac.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.minecraft.class_8168;
import net.minecraft.class_8172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8168.class)
public abstract class DecoratedPotBlockMixin {
    /**
     * With an empty main hand, using the pot moves its contents into the player's inventory
     * instead of the block's normal handling.
     */
    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    private void harpyac$takeContentsOut(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (!player.method_6047().method_7960()) return;

        if (!(world.method_8321(pos) instanceof class_8172 pot)) return;

        // The client only reports success and leaves the pot alone; the server does the actual
        // move.
        if (world.field_9236) {
            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        class_1799 contents = pot.method_54079();
        if (contents.method_7960()) return;

        // Works on a copy so counts can be compared afterwards: inserting shrinks result by
        // whatever went in.
        class_1799 result = contents.method_7972();
        player.method_31548().method_7394(result);
        // Equal counts mean nothing fit, so the pot is left as is and vanilla handling runs.
        if (result.method_7947() == contents.method_7947()) return;

        // The remainder goes back, e.g. 16 in the pot and 10 fitting leaves 6. A fully moved stack
        // leaves the pot empty.
        pot.method_54077(result.method_7960() ? class_1799.field_8037 : result);
        pot.method_5431();
        pot.method_54301(class_8172.class_8837.field_46664);
        world.method_8396(null, pos, class_3417.field_46649, class_3419.field_15245, 1.0F, 1.0F);
        world.method_33596(player, class_5712.field_28733, pos);
        cir.setReturnValue(class_1269.field_5812);
    }
}
