// Stand-in for wathe's GameConstants: item cooldowns in ticks.
package dev.doctor4t.wathe.game;

import dev.doctor4t.wathe.index.WatheItems;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;

public final class GameConstants {
    /** Add-ons put their own items in too. */
    public static final Map<class_1792, Integer> ITEM_COOLDOWNS = new ConcurrentHashMap<>(Map.of(
            WatheItems.KNIFE, getInTicks(1, 0),
            WatheItems.REVOLVER, getInTicks(0, 10)));

    public static int getInTicks(int minutes, int seconds) { return (minutes * 60 + seconds) * 20; }
}
