// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
    DOWN,
    field_11036,
    NORTH
}
