// Stand-in for amendments' ModEvents: a right click on a block places the held item on it.
package net.mehvahdjukaar.amendments.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

public final class ModEvents {
    /** What was last placed at each position. */
    public static final Map<class_2338, class_1799> PLACED = new ConcurrentHashMap<>();

    public static class_1269 onRightClickBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
        return place(player, hand, hit);
    }

    /** The high-priority handler. */
    public static class_1269 onRightClickBlockHP(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
        return place(player, hand, hit);
    }

    private static class_1269 place(class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        PLACED.put(hit.method_17777(), stack.split(1));
        return class_1269.field_5812;
    }
}
