// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
    /** markDirty: nothing is saved in the stand-in. */
    public void method_5431() {
    }
}
