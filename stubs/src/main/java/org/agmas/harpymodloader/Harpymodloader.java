// Stand-in for harpymodloader's role assignment: gives a player a role and fires ModdedRoleAssigned.
package org.agmas.harpymodloader;

import dev.doctor4t.wathe.api.Role;
import dev.doctor4t.wathe.cca.GameWorldComponent;

import net.minecraft.class_1657;

import org.agmas.harpymodloader.events.ModdedRoleAssigned;

public final class Harpymodloader {
    public static void assignRole(class_1657 player, Role role) {
        GameWorldComponent.KEY.get(player.method_37908()).addRole(player, role);
        ModdedRoleAssigned.EVENT.invoker().assignModdedRole(player, role);
    }
}
