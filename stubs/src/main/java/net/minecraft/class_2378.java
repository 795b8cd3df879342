// Stand-in for Minecraft's Registry: values by identifier.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> values = new LinkedHashMap<>();

    public synchronized <V extends T> V register(String id, V value) {
        // A repeated id replaces the old value here, while Minecraft's registries reject duplicate
        // keys.
        values.put(class_2960.method_12829(id), value);
        return value;
    }

    public synchronized Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(values.get(id)); }

    public synchronized boolean method_10250(class_2960 id) { return values.containsKey(id); }

    public synchronized T method_10223(class_2960 id) { return values.get(id); }

    public synchronized Set<class_2960> method_10235() { return Set.copyOf(values.keySet()); }

    public synchronized class_2960 getId(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
