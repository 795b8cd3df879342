// Stand-in for Minecraft's GameOptions.
package net.minecraft;

public class class_315 {
    /** dropKey, bound to Q. */
    public final class_304 field_1869 = new class_304(new class_3675.class_306(class_3675.class_307.field_1668, 81));
}
