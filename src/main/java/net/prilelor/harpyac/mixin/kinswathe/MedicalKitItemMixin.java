/*
 * Limits how often the kinswathe medical kit's method_7847 can take effect, using a per-stack
 * cooldown kept by MedicalKitCooldown. A hook at the head checks the cooldown and can end the call
 * early. A hook at each return restarts the cooldown after a use that returns field_5812. Both
 * hooks pass the same stack and the same user.method_37908() value, so whatever one stamps is what
 * the next check reads.
 */
package net.prilelor.harpyac.mixin.kinswathe;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.prilelor.harpyac.game.MedicalKitCooldown;

import org.BsXinQin.kinswathe.items.MedicalKitItem;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MedicalKitItem.class)
public class MedicalKitItemMixin {

    @Inject(method = "method_7847", at = @At("HEAD"), cancellable = true)
    private void harpyac$checkStackCooldown(class_1799 stack, class_1657 user,
                                            class_1309 entity, class_1268 hand,
                                            CallbackInfoReturnable<class_1269> cir) {
        // Setting the return value on this cancellable callback skips the whole original body, so
        // a kit still on cooldown does nothing and yields field_5814. That result never equals
        // field_5812, so the return hook below does not stamp again.
        if (MedicalKitCooldown.isOnCooldown(user.method_37908(), stack)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "method_7847", at = @At("RETURN"))
    private void harpyac$stampStackCooldown(class_1799 stack, class_1657 user,
                                            class_1309 entity, class_1268 hand,
                                            CallbackInfoReturnable<class_1269> cir) {
        // Only a successful use restarts the cooldown; any other result leaves it untouched.
        if (cir.getReturnValue() == class_1269.field_5812) {
            MedicalKitCooldown.stamp(user.method_37908(), stack);
        }
    }
}
