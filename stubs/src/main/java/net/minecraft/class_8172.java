// Stand-in for Minecraft's DecoratedPotBlockEntity: the stack in the pot.
package net.minecraft;

public class class_8172 extends class_2586 {
    private class_1799 stack = class_1799.field_8037;
    public class_8837 lastWobble;

    public class_1799 method_54079() { return stack; }

    public void method_54077(class_1799 stack) { this.stack = stack; }

    /**
     * Only records the type in this stub, while Minecraft's pot also sends a block event so that
     * clients play the wobble.
     */
    public void method_54301(class_8837 type) { lastWobble = type; }

    public enum class_8837 {
        field_46664,
        NEGATIVE
    }
}
