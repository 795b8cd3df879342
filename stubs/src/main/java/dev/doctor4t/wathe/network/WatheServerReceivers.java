// Stand-in for wathe's knife-stab and gun-shoot payloads and their server receivers: the target dies, the weapon cools down.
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
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class WatheServerReceivers {
    public record KnifeStab(UUID target) implements class_8710 {
        public static final class_9154<KnifeStab> ID = new class_9154<>(class_2960.method_60655("wathe", "knife_stab"));
        public static final class_9139<class_9129, KnifeStab> CODEC =
                class_9139.method_56434(class_9135.OPTIONAL_UUID, KnifeStab::target, KnifeStab::new);

        @Override
        public class_9154<KnifeStab> method_56479() { return ID; }
    }

    public record GunShot(UUID target) implements class_8710 {
        public static final class_9154<GunShot> ID = new class_9154<>(class_2960.method_60655("wathe", "gun_shoot"));
        public static final class_9139<class_9129, GunShot> CODEC =
                class_9139.method_56434(class_9135.OPTIONAL_UUID, GunShot::target, GunShot::new);

        @Override
        public class_9154<GunShot> method_56479() { return ID; }
    }

    public static void knifeStab(KnifeStab payload, ServerPlayNetworking.Context context) {
        attack(context.player(), payload.target(), WatheItems.KNIFE, "knife_stab");
    }

    public static void gunShoot(GunShot payload, ServerPlayNetworking.Context context) {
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
