// Stand-in for Minecraft's InputUtil.
package net.minecraft;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(class_307.field_1668, -1);

    public record class_306(class_307 type, int code) {
        public int method_1444() { return code; }

        public class_307 method_1442() { return type; }
    }

    public enum class_307 {
        field_1668,
        field_1671
    }
}
