// Stand-in for wathe's WatheItems.
package dev.doctor4t.wathe.index;

import dev.doctor4t.wathe.item.KnifeItem;

import net.minecraft.class_1792;
import net.minecraft.class_7923;

public final class WatheItems {
    public static final class_1792 KNIFE = class_7923.field_41178.register("wathe:knife", new KnifeItem());
    public static final class_1792 LOCKPICK = class_7923.field_41178.register("wathe:lockpick", new class_1792());
    public static final class_1792 REVOLVER = class_7923.field_41178.register("wathe:revolver", new class_1792("wathe:guns"));
}
