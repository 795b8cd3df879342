// Stand-in for Minecraft's ScreenHandler: slots over a container and the player's inventory, a cursor, and vanilla's slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    private final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703() {
    }

    /** Container slots first, then the player's main slots, then the hotbar. */
    public class_1703(class_1263 container, class_1661 inventory) {
        for (int slot = 0; slot < container.method_5439(); slot++) {
            addSlot(new class_1735(container, slot));
        }
        addPlayerSlots(inventory);
    }

    protected void addPlayerSlots(class_1661 inventory) {
        for (int slot = 9; slot < 36; slot++) {
            addSlot(new class_1735(inventory, slot));
        }
        for (int slot = 0; slot < 9; slot++) {
            addSlot(new class_1735(inventory, slot));
        }
    }

    protected void addSlot(class_1735 slot) { slots.add(slot); }

    public class_1799 method_34255() { return cursor; }

    public class_1735 method_7611(int index) { return slots.get(index); }

    /** sendContentUpdates: the stand-in has no screen to update. */
    public void method_7623() {
    }

    /** onSlotClick. Index -999 is outside the screen. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0) {
            if (slotIndex == -999 && actionType == class_1713.field_7790) {
                player.dropItem(cursor.split(button == 0 ? cursor.method_7947() : 1));
            }
            return;
        }
        class_1735 slot = method_7611(slotIndex);
        class_1799 stack = slot.method_7677();
        switch (actionType) {
            case field_7790 -> pickup(slot, stack, button);
            case field_7794 -> quickMove(slot, stack);
            case field_7791 -> {
                class_1661 inventory = player.method_31548();
                if (isHotbarOrOffhand(button)) {
                    slot.setStack(inventory.method_5438(button));
                    inventory.method_5447(button, stack);
                }
            }
            case field_7795 -> player.dropItem(stack.split(button == 0 ? 1 : stack.method_7947()));
            case field_7789 -> place(slot, stack, 1);
        }
    }

    private static boolean isHotbarOrOffhand(int button) {
        return class_1661.method_7380(button) || button == class_1661.OFF_HAND;
    }

    private void pickup(class_1735 slot, class_1799 stack, int button) {
        if (cursor.method_7960()) {
            cursor = stack.split(button == 0 ? stack.method_7947() : (stack.method_7947() + 1) / 2);
        } else if (stack.method_7960() || stack.canCombine(cursor)) {
            place(slot, stack, button == 0 ? cursor.method_7947() : 1);
        } else {
            slot.setStack(cursor);
            cursor = stack;
        }
    }

    /** Moves up to {@code amount} items from the cursor into the slot. */
    private void place(class_1735 slot, class_1799 stack, int amount) {
        if (stack.method_7960()) {
            slot.setStack(cursor.split(amount));
        } else if (stack.canCombine(cursor)) {
            // The cap is 64 for every item here; vanilla uses the lower of the item's and the
            // slot's limits.
            int moved = Math.min(amount, 64 - stack.method_7947());
            stack.setCount(stack.method_7947() + cursor.split(moved).method_7947());
        }
    }

    /** Shift-click: to the other inventory, or between hotbar and main in the player's own. */
    private void quickMove(class_1735 from, class_1799 stack) {
        // Only empty slots take the stack here; vanilla's shift-click first merges into matching
        // stacks before using empty slots.
        for (class_1735 to : slots) {
            boolean apart = to.field_7871 != from.field_7871
                    || from.field_7871 instanceof class_1661 && class_1661.method_7380(to.method_34266()) != class_1661.method_7380(from.method_34266());
            if (apart && !stack.method_7960() && to.method_7677().method_7960()) {
                to.setStack(stack.split(stack.method_7947()));
            }
        }
    }
}
