/*
 * Defines an empty payload under namespace harpyac and path handshake. It is told apart from the
 * handshake_reply payload only by its id.
 */
package net.prilelor.harpyac.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HandshakeS2CPayload() implements class_8710 {

    public static final HandshakeS2CPayload INSTANCE = new HandshakeS2CPayload();

    /**
     * Only the path differs from HandshakeReplyPayload's id, so the two empty records never share
     * a codec.
     */
    public static final class_8710.class_9154<HandshakeS2CPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "handshake"));

    public static final class_9139<class_9129, HandshakeS2CPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<HandshakeS2CPayload> method_56479() {
        return ID;
    }
}
