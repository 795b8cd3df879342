// Stand-in for Minecraft's AbstractBlock and its AbstractBlockState: block tags and the two kinds of use.
package net.minecraft;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class class_4970 {
    private final Set<class_2960> tags;

    protected class_4970(String... tags) {
        this.tags = Arrays.stream(tags).map(class_2960::method_12829).collect(Collectors.toSet());
    }

    /** onUseWithItem: by default the block's own use without the item runs next. */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) { return class_9062.field_47731; }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** The block entity placed with this block, if it has one. */
    public class_2586 createBlockEntity() { return null; }

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; }

        public boolean method_26164(class_6862<class_2248> tag) { return ((class_4970) block).tags.contains(tag.id()); }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return block.method_55765(stack, (class_2680) this, world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
            return block.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }
    }
}
