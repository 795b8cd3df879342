// Stand-in for supplementaries' DoormatBlock: keeps one held item under the mat.
package net.mehvahdjukaar.supplementaries.common.block.blocks;

import net.mehvahdjukaar.supplementaries.common.block.tiles.DoormatBlockTile;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class DoormatBlock extends class_2248 {
    @Override
    public class_2586 createBlockEntity() { return new DoormatBlockTile(); }

    /** Public, so callers other than the block state can use the mat. */
    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (stack.method_7960() || !(world.method_8321(pos) instanceof DoormatBlockTile tile) || !tile.method_5442()) {
            return class_9062.field_47731;
        }
        tile.stack = stack.split(1);
        return class_9062.SUCCESS;
    }
}
