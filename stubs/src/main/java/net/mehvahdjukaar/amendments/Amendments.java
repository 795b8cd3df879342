// Stand-in for amendments' initializer: registers the tool hook.
package net.mehvahdjukaar.amendments;

import net.fabricmc.api.ModInitializer;
import net.minecraft.HolderBlock;
import net.minecraft.class_7923;

public class Amendments implements ModInitializer {
    @Override
    public void onInitialize() { class_7923.field_41175.register("amendments:tool_hook", new HolderBlock()); }
}
