// Stand-in for Minecraft's PlayerActionC2SPacket.
package net.minecraft;

public class class_2846 {
    /**
     * Holds only the action; Minecraft's packet also carries a block position and face.
     */
    private final class_2847 action;

    public class_2846(class_2847 action) { this.action = action; }

    public class_2847 method_12363() { return action; }

    public enum class_2847 {
        field_12970,
        field_12975
    }
}
