// Stand-in for wathe's AllowPlayerDeath: every listener must allow a death before it happens.
package dev.doctor4t.wathe.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

@FunctionalInterface
public interface AllowPlayerDeath {
    Event<AllowPlayerDeath> EVENT = new Event<>(listeners -> (victim, killer, deathReason) ->
            listeners.stream().allMatch(listener -> listener.allowDeath(victim, killer, deathReason)));

    boolean allowDeath(class_1657 victim, class_1657 killer, class_2960 deathReason);
}
