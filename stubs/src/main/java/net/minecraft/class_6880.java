// Stand-in for Minecraft's RegistryEntry.
package net.minecraft;

public final class class_6880<T> {
}
