// Stand-in for Minecraft's SoundEvent.
package net.minecraft;

public final class class_3414 {
}
