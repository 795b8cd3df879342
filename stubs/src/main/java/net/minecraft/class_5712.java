// Stand-in for Minecraft's GameEvent.
package net.minecraft;

public final class class_5712 {
    public static final class_6880<class_5712> field_28733 = new class_6880<>();
}
