// Stand-in for Minecraft's DecoratedPotBlock.
package net.minecraft;

public class class_8168 extends class_2248 {
    @Override
    public class_2586 createBlockEntity() { return new class_8172(); }

    /** onUse: an empty hand only wobbles the pot. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof class_8172 pot)) {
            return class_1269.field_5811;
        }
        pot.method_54301(class_8172.class_8837.NEGATIVE);
        return class_1269.field_5812;
    }
}
