/*
 * Defines a payload carrying a list of block-id strings under namespace harpyac, path
 * stash_blocks. The strings travel exactly as given, since this code never parses them into
 * identifiers.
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
 * Carries a list of block-id strings for stashing rules.
 */
public record StashBlockPayload(List<String> blocks) implements class_8710 {

    public static final class_8710.class_9154<StashBlockPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "stash_blocks"));

    /**
     * Wraps the per-string codec class_9135.field_48554 with method_56433 and
     * class_9135.method_56363() to get a codec for the whole List of strings, as the declared type
     * shows.
     */
    private static final class_9139<ByteBuf,
            List<String>> BLOCKS_CODEC = class_9135.field_48554.method_56433(class_9135.method_56363());

    /**
     * Encoding reads the list through blocks(); decoding hands the decoded list to the
     * constructor.
     */
    public static final class_9139<class_9129, StashBlockPayload> CODEC =
            class_9139.method_56434(BLOCKS_CODEC, StashBlockPayload::blocks, StashBlockPayload::new);

    @Override
    public class_8710.class_9154<StashBlockPayload> method_56479() {
        return ID;
    }
}
