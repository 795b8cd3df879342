// Stand-in for wathe's server receivers of weapon payloads: the target dies and the weapon goes on cooldown.
package dev.doctor4t.wathe.network;

import dev.doctor4t.wathe.game.GameConstants;
import dev.doctor4t.wathe.game.GameFunctions;
import dev.doctor4t.wathe.index.WatheItems;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class WatheServerReceivers {
    public static void knifeStab(KnifeStabPayload payload, ServerPlayNetworking.Context context) {
        attack(context.player(), payload.target(), WatheItems.KNIFE, "knife_stab");
    }

    public static void gunShoot(GunShootPayload payload, ServerPlayNetworking.Context context) {
        attack(context.player(), payload.target(), context.player().method_6047().method_7909(), "gun_shot");
    }

    private static void attack(class_3222 attacker, UUID targetId, class_1792 weapon, String deathReason) {
        class_1657 target = attacker.method_37908().method_18470(targetId);
        if (target != null) {
            GameFunctions.killPlayer(target, attacker, class_2960.method_60655("wathe", deathReason));
        }
        attacker.method_7357().method_7906(weapon, GameConstants.ITEM_COOLDOWNS.get(weapon));
    }
}
