// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "air")), 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return count <= 0 || item == field_8037.item; }

    public class_1792 method_7909() { return method_7960() ? field_8037.item : item; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public boolean method_31573(class_6862<class_1792> tag) { return method_7909().isIn(tag); }

    /**
     * Copying an empty stack gives a new stack here, while Minecraft returns its shared empty
     * stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public int method_7947() { return count; }

    public void setCount(int count) { this.count = count; }

    /** Takes up to {@code amount} items off this stack into a new one. */
    public class_1799 split(int amount) {
        int taken = Math.min(amount, count);
        class_1799 part = method_7972();
        part.count = taken;
        count -= taken;
        return part;
    }

    /** Whether the two can stack together. */
    public boolean canCombine(class_1799 other) { return item == other.item; }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

    public <T> T method_57379(class_9331<T> type, T value) { return type.cast(components.put(type, value)); }

    public <T> T method_57824(class_9331<T> type) { return type.cast(components.get(type)); }
}

