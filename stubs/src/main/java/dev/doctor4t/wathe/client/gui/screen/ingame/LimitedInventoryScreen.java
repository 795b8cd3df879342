// Stand-in for wathe's LimitedInventoryScreen: shows the hotbar slots of the player's inventory.
package dev.doctor4t.wathe.client.gui.screen.ingame;

import net.minecraft.class_1735;
import net.minecraft.class_746;

public class LimitedInventoryScreen extends LimitedHandledScreen {
    private final class_746 player;

    public LimitedInventoryScreen(class_746 player) { this.player = player; }

    /** Moves the mouse over a hotbar slot, or off the slots with -1. */
    public void hover(int hotbarSlot) {
        focusedSlot = hotbarSlot < 0 ? null : new class_1735(player.method_31548(), hotbarSlot);
    }
}
