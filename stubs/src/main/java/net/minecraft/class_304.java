// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public class_3675.class_306 boundKey;

    public class_304(class_3675.class_306 boundKey) { this.boundKey = boundKey; }
}
