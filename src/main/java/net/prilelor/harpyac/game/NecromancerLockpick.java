/*
 * Listens for modded role assignment and, for the necromancer role only, inserts one newly created
 * lockpick stack into the player's inventory; any other role assignment returns without changes.
 */
package net.prilelor.harpyac.game;

import dev.doctor4t.wathe.api.Role;
import dev.doctor4t.wathe.index.WatheItems;

import net.minecraft.class_1657;

import org.agmas.harpymodloader.events.ModdedRoleAssigned;

import pro.fazeclan.river.stupid_express.constants.SERoles;

/**
 * Gives a lockpick to every player assigned {@code SERoles.NECROMANCER}.
 */
public final class NecromancerLockpick {
    private NecromancerLockpick() {
    }

    public static void register() {
        ModdedRoleAssigned.EVENT.register(NecromancerLockpick::giveLockpick);
    }

    private static void giveLockpick(class_1657 player, Role role) {
        if (!SERoles.NECROMANCER.equals(role)) {
            return;
        }

        player.method_7270(WatheItems.LOCKPICK.method_7854());
    }
}
