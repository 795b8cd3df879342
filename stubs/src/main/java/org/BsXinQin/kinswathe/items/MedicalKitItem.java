// Stand-in for kinswathe's MedicalKitItem: heals the entity it is used on, then goes on cooldown.
package org.BsXinQin.kinswathe.items;

import dev.doctor4t.wathe.game.GameConstants;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class MedicalKitItem extends class_1792 {
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (user.method_7357().method_7904(this)) {
            return class_1269.field_5814;
        }
        entity.health = 20;
        user.method_7357().method_7906(this, GameConstants.ITEM_COOLDOWNS.get(this));
        return class_1269.field_5812;
    }
}
