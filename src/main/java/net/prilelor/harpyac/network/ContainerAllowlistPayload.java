/*
 * Defines a payload that carries a list of item identifiers, registered under namespace harpyac
 * and path container_allowlist. CODEC moves that list in both directions, and method_56479 ties
 * every instance to that one id.
 */
package net.prilelor.harpyac.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Carries the container allowlist as a list of item identifiers.
 */
public record ContainerAllowlistPayload(List<class_2960> items) implements class_8710 {

    public static final class_8710.class_9154<ContainerAllowlistPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "container_allowlist"));

    /**
     * Wraps the single-identifier codec class_2960.field_48267 with method_56433 and
     * class_9135.method_56363() to get a codec for the whole List, as the declared type shows.
     */
    private static final class_9139<ByteBuf,
            List<class_2960>> ITEMS_CODEC = class_2960.field_48267.method_56433(class_9135.method_56363());

    /**
     * Encoding reads the list through items(); decoding passes the decoded list to the canonical
     * constructor.
     */
    public static final class_9139<class_9129, ContainerAllowlistPayload> CODEC =
            class_9139.method_56434(ITEMS_CODEC, ContainerAllowlistPayload::items, ContainerAllowlistPayload::new);

    @Override
    public class_8710.class_9154<ContainerAllowlistPayload> method_56479() {
        return ID;
    }
}
