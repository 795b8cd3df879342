// Stand-in for Minecraft's PlayerInventory: hotbar 0-8, main 9-35, armour 36-39, offhand 40.
package net.minecraft;

public class class_1661 extends SimpleInventory {
    public static final int OFF_HAND = 40;
    public int field_7545;

    public class_1661() { super(41); }

    public static boolean method_7380(int slot) { return slot >= 0 && slot < 9; }

    /** insertStack: fills matching stacks, then empty main slots; shrinks the stack by what went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
                class_1799 present = method_5438(slot);
                if (pass == 0 && !present.method_7960() && present.canCombine(stack)) {
                    // Every stack is capped at 64 here; vanilla uses each item's own maximum.
                    int moved = Math.min(stack.method_7947(), 64 - present.method_7947());
                    present.setCount(present.method_7947() + moved);
                    stack.setCount(stack.method_7947() - moved);
                } else if (pass == 1 && present.method_7960()) {
                    method_5447(slot, stack.split(stack.method_7947()));
                }
            }
        }
        return stack.method_7947() < before;
    }
}
