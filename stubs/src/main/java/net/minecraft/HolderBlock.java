// Stand-in for the vanilla and modded blocks that take the item used on them (lecterns, campfires, shelves, jars...).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HolderBlock extends class_2248 {
    /** What each position was last given. */
    public final Map<class_2338, class_1799> held = new ConcurrentHashMap<>();

    public HolderBlock(String... tags) { super(tags); }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (stack.method_7960()) {
            return class_9062.field_47731;
        }
        held.put(pos, stack.split(1));
        return class_9062.SUCCESS;
    }
}
