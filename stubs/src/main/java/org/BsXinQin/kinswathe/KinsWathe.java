// Stand-in for kinswathe's initializer: registers the medical kit and its cooldown.
package org.BsXinQin.kinswathe;

import dev.doctor4t.wathe.game.GameConstants;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_7923;

import org.BsXinQin.kinswathe.items.MedicalKitItem;

public class KinsWathe implements ModInitializer {
    public static final MedicalKitItem MEDICAL_KIT = class_7923.field_41178.register("kinswathe:medical_kit", new MedicalKitItem());

    @Override
    public void onInitialize() { GameConstants.ITEM_COOLDOWNS.put(MEDICAL_KIT, GameConstants.getInTicks(0, 40)); }
}
