// Stand-in for wathe's GameWorldComponent: each player's role in a world.
package dev.doctor4t.wathe.cca;

import dev.doctor4t.wathe.api.Role;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

import org.ladysnake.cca.api.v3.component.ComponentKey;

public class GameWorldComponent {
    public static final ComponentKey<GameWorldComponent> KEY = new ComponentKey<>(GameWorldComponent::new);

    private final Map<UUID, Role> roles = new ConcurrentHashMap<>();

    public void addRole(class_1657 player, Role role) { roles.put(player.method_5667(), role); }

    public boolean isRole(class_1657 player, Role role) { return role.equals(roles.get(player.method_5667())); }
}
