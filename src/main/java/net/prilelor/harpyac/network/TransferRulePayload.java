/*
 * Defines a payload holding a single boolean, allowed, sent under namespace harpyac and path
 * transfer_rule.
 */
package net.prilelor.harpyac.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Tells whether item-transfer actions are allowed.
 */
public record TransferRulePayload(boolean allowed) implements class_8710 {

    public static final class_8710.class_9154<TransferRulePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "transfer_rule"));

    /**
     * Maps the one component through class_9135.field_48547 both ways: encoding reads allowed(),
     * and decoding hands the read value to the constructor.
     */
    public static final class_9139<class_9129, TransferRulePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48547, TransferRulePayload::allowed,
                    TransferRulePayload::new);

    /**
     * Returns the shared static ID, so every instance reports the same id whatever its allowed
     * value.
     */
    @Override
    public class_8710.class_9154<TransferRulePayload> method_56479() {
        return ID;
    }
}
