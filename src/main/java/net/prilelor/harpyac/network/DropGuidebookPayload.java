/*
 * Defines a payload for the drop-guidebook request, registered under namespace harpyac and path
 * drop_guidebook, whose one int component is the slot index.
 */
package net.prilelor.harpyac.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Request to drop the guide book, carrying an inventory slot index.
 */
public record DropGuidebookPayload(int slot) implements class_8710 {

    public static final class_8710.class_9154<DropGuidebookPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "drop_guidebook"));

    /**
     * Encodes slot with class_9135.field_48550 through the accessor and decodes by passing the
     * read int to the constructor. The record itself puts no bounds on slot.
     */
    public static final class_9139<class_9129, DropGuidebookPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48550, DropGuidebookPayload::slot,
                    DropGuidebookPayload::new);

    @Override
    public class_8710.class_9154<DropGuidebookPayload> method_56479() {
        return ID;
    }
}
