// Stand-in for Minecraft's ItemCooldownManager: per item, the tick its cooldown ends on.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1792 item) { return remaining(item) > 0; }

    public void method_7906(class_1792 item, int duration) { endTicks.put(item, tick + duration); }

    public int remaining(class_1792 item) { return Math.max(0, endTicks.getOrDefault(item, tick) - tick); }

    public void tick() { tick++; }
}
