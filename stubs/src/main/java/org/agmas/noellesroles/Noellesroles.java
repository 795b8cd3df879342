// Stand-in for noellesroles' initializer and roles: the guess, swap and morph abilities, each followed by its cooldown.
package org.agmas.noellesroles;

import dev.doctor4t.wathe.api.Role;
import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.game.GameConstants;
import dev.doctor4t.wathe.game.GameFunctions;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.agmas.noellesroles.morphling.MorphlingPlayerComponent;
import org.agmas.noellesroles.packet.GuessC2SPacket;
import org.agmas.noellesroles.packet.MorphC2SPacket;
import org.agmas.noellesroles.packet.SwapperC2SPacket;

public class Noellesroles implements ModInitializer {
    public static final Role GUESSER = new Role(class_2960.method_60655("noellesroles", "guesser"));
    public static final Role SWAPPER = new Role(class_2960.method_60655("noellesroles", "swapper"));
    public static final Role MORPHLING = new Role(class_2960.method_60655("noellesroles", "morphling"));

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(GuessC2SPacket.ID, GuessC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(SwapperC2SPacket.ID, SwapperC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(MorphC2SPacket.ID, MorphC2SPacket.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(GuessC2SPacket.ID, (payload, context) -> {
            class_1657 target = context.player().method_37908().method_18470(payload.target());
            if (target != null && GameWorldComponent.KEY.get(target.method_37908()).isRole(target, new Role(payload.role()))) {
                GameFunctions.killPlayer(target, context.player(), class_2960.method_60655("noellesroles", "guessed"));
            }
            startCooldown(context.player());
        });
        ServerPlayNetworking.registerGlobalReceiver(SwapperC2SPacket.ID, (payload, context) -> {
            class_1937 world = context.player().method_37908();
            class_1657 first = world.method_18470(payload.player());
            class_1657 second = world.method_18470(payload.player2());
            // A player in bed cannot be swapped.
            if (first != null && second != null && !first.method_6113() && !second.method_6113()) {
                class_243 firstPos = first.method_19538();
                class_243 secondPos = second.method_19538();
                first.method_5859(secondPos.field_1352, secondPos.field_1351, secondPos.field_1350);
                second.method_5859(firstPos.field_1352, firstPos.field_1351, firstPos.field_1350);
            }
            startCooldown(context.player());
        });
        ServerPlayNetworking.registerGlobalReceiver(MorphC2SPacket.ID, (payload, context) -> {
            MorphlingPlayerComponent morphling = MorphlingPlayerComponent.KEY.get(context.player());
            morphling.disguise = payload.target();
            morphling.morphTicks = GameConstants.getInTicks(0, 30);
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(player -> {
            AbilityPlayerComponent ability = AbilityPlayerComponent.KEY.get(player);
            ability.cooldown = Math.max(0, ability.cooldown - 1);
            MorphlingPlayerComponent morphling = MorphlingPlayerComponent.KEY.get(player);
            morphling.morphTicks = Math.max(0, morphling.morphTicks - 1);
        }));
    }

    private static void startCooldown(class_3222 player) {
        AbilityPlayerComponent.KEY.get(player).cooldown = GameConstants.getInTicks(0, 30);
    }
}
