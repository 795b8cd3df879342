// Stand-in for Minecraft's DefaultedRegistry: a missing id gives the default value (air).
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultId) { this.defaultId = class_2960.method_12829(defaultId); }

    @Override
    public synchronized T method_10223(class_2960 id) {
        return method_10250(id) ? super.method_10223(id) : super.method_10223(defaultId);
    }
}
