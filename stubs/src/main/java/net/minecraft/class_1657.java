// Stand-in for Minecraft's PlayerEntity: profile, inventory, item cooldowns and the open screen.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory;
    private final class_1796 itemCooldowns = new class_1796();
    public final class_1723 playerScreenHandler;
    public class_1703 field_7512;
    public boolean creative;

    protected class_1657(class_1937 world, GameProfile profile, class_1661 inventory) {
        super(world, profile.getId());
        this.profile = profile;
        this.inventory = inventory;
        this.playerScreenHandler = new class_1723(inventory);
        this.field_7512 = playerScreenHandler;
    }

    public class_1661 method_31548() { return inventory; }

    public GameProfile method_7334() { return profile; }

    public class_1796 method_7357() { return itemCooldowns; }

    public boolean method_7337() { return creative; }

    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); }

    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) { sleeping = false; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.MAIN_HAND ? inventory.field_7545 : class_1661.OFF_HAND);
    }

    /** Throws a stack into the world. */
    public void dropItem(class_1799 stack) {
        // Empty stacks are skipped, and other stacks are only recorded in the world's list;
        // vanilla spawns an item entity for a dropped stack.
        if (!stack.method_7960()) {
            method_37908().droppedItems.add(stack);
        }
    }

    /** Opens a container's screen over this player's inventory. */
    public class_1703 openContainer(class_1263 container) {
        field_7512 = new class_1703(container, inventory);
        return field_7512;
    }
}
