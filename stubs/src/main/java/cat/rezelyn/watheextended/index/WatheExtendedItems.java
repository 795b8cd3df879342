// Stand-in for watheextended's items; the host creating this entrypoint registers the guidebook.
package cat.rezelyn.watheextended.index;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

public class WatheExtendedItems implements ModInitializer {
    public static final class_1792 GUIDEBOOK = class_7923.field_41178.register("watheextended:guidebook", new class_1792());

    @Override
    public void onInitialize() {
    }
}
