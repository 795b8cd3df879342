// Stand-in for Minecraft's ClientPlayerEntity: the client's view of its player, sharing the player's inventory.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, class_3222 player) { super(world, player.method_7334(), player.method_31548()); }
}
