// Stand-in for supplementaries' DoormatBlockTile: the item under the mat.
package net.mehvahdjukaar.supplementaries.common.block.tiles;

import net.minecraft.class_1799;
import net.minecraft.class_2586;

public class DoormatBlockTile extends class_2586 {
    public class_1799 stack = class_1799.field_8037;

    public boolean method_5442() { return stack.method_7960(); }
}
