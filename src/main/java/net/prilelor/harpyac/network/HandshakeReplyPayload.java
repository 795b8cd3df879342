/*
 * Defines an empty payload under namespace harpyac and path handshake_reply, so its id alone
 * carries the message.
 */
package net.prilelor.harpyac.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HandshakeReplyPayload() implements class_8710 {

    /**
     * One shared instance serves every use, because an empty record holds no state.
     */
    public static final HandshakeReplyPayload INSTANCE = new HandshakeReplyPayload();

    public static final class_8710.class_9154<HandshakeReplyPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("harpyac", "handshake_reply"));

    /**
     * Built from INSTANCE alone, since the record has no components to write or read.
     */
    public static final class_9139<class_9129, HandshakeReplyPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<HandshakeReplyPayload> method_56479() {
        return ID;
    }
}
