// Stand-in for Minecraft's Keyboard.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) { this.field_1678 = client; }

    /** onKey: the game's own key handling is not part of the stand-in. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
    }
}
