// Stand-in for Minecraft's MinecraftClient: the client of one connected player that runs the mod.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_310 {
    /** The client whose code runs now: the one handling a payload or a key press. */
    public static class_310 active;

    public final class_3244 connection;
    public final class_634 networkHandler = new class_634();
    /** Every payload this client received. */
    public final List<class_8710> received = new CopyOnWriteArrayList<>();
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    private final class_1041 window = new class_1041();
    private final class_309 keyboard = new class_309(this);

    public class_310(class_3244 connection) {
        this.connection = connection;
        this.field_1724 = new class_746(new class_1937(null), connection.field_14140);
    }

    public class_1041 method_22683() { return window; }

    /** A key event in this client's window, with GLFW's key code, scan code and action. */
    public void pressKey(int key, int scancode, int action) {
        active = this;
        keyboard.method_1466(window.method_4490(), key, scancode, action, 0);
    }
}
