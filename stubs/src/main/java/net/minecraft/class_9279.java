// Stand-in for Minecraft's NbtComponent: an unchangeable compound; apply works on a copy.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    public class_9279 method_57451(Consumer<class_2487> change) {
        class_2487 copy = nbt.copy();
        change.accept(copy);
        return new class_9279(copy);
    }

    public class_2487 method_57463() { return nbt.copy(); }
}
