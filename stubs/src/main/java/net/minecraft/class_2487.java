// Stand-in for Minecraft's NbtCompound, longs only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 {
    final Map<String, Long> values = new HashMap<>();

    public void method_10544(String key, long value) { values.put(key, value); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    public long method_10537(String key) { return values.getOrDefault(key, 0L); }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
