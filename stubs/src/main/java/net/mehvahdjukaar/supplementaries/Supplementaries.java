// Stand-in for supplementaries' initializer: registers the doormat and the blocks that hold items.
package net.mehvahdjukaar.supplementaries;

import net.fabricmc.api.ModInitializer;
import net.mehvahdjukaar.supplementaries.common.block.blocks.DoormatBlock;
import net.minecraft.HolderBlock;
import net.minecraft.class_7923;

public class Supplementaries implements ModInitializer {
    @Override
    public void onInitialize() {
        class_7923.field_41175.register("supplementaries:doormat", new DoormatBlock());
        for (String block : new String[] {"book_pile", "book_pile_horizontal", "hourglass", "item_shelf", "jar", "jar_tinted",
                "notice_board", "pedestal", "statue", "urn"}) {
            // All of these share the generic HolderBlock here; supplementaries gives each its own
            // class.
            class_7923.field_41175.register("supplementaries:" + block, new HolderBlock());
        }
    }
}
