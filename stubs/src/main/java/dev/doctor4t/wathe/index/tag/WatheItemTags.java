// Stand-in for wathe's WatheItemTags.
package dev.doctor4t.wathe.index.tag;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class WatheItemTags {
    public static final class_6862<class_1792> GUNS = class_6862.method_40092(class_7924.ITEM, class_2960.method_60655("wathe", "guns"));
}
