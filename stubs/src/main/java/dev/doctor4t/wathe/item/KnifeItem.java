// Stand-in for wathe's KnifeItem.
package dev.doctor4t.wathe.item;

import net.minecraft.class_1792;

public class KnifeItem extends class_1792 {
}
