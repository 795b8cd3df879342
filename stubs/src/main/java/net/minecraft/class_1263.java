// Stand-in for Minecraft's Inventory.
package net.minecraft;

public interface class_1263 {
    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    int method_5439();

    /** markDirty: nothing is saved in the stand-in. */
    default void method_5431() {
    }

    default boolean method_5442() {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (!method_5438(slot).method_7960()) {
                return false;
            }
        }
        return true;
    }
}
