// Stand-in for harpymodloader's WorldModifierComponent: each player's modifiers in a world.
package org.agmas.harpymodloader.component;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.agmas.harpymodloader.modifiers.Modifier;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public class WorldModifierComponent {
    public static final ComponentKey<WorldModifierComponent> KEY = new ComponentKey<>(WorldModifierComponent::new);

    private final Map<UUID, Set<Modifier>> modifiers = new ConcurrentHashMap<>();

    public void addModifier(UUID player, Modifier modifier) {
        modifiers.computeIfAbsent(player, key -> ConcurrentHashMap.newKeySet()).add(modifier);
    }

    public List<UUID> getAllWithModifier(Modifier modifier) {
        return modifiers.entrySet().stream().filter(entry -> entry.getValue().contains(modifier)).map(Map.Entry::getKey).toList();
    }
}
