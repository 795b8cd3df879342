// Stand-in for noellesroles' guess payload: the guesser names a target's role.
package org.agmas.noellesroles.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GuessC2SPacket(UUID target, class_2960 role) implements class_8710 {
    public static final class_9154<GuessC2SPacket> ID = new class_9154<>(class_2960.method_60655("noellesroles", "guess"));
    public static final class_9139<class_9129, GuessC2SPacket> CODEC = class_9139.of(
            (buf, packet) -> {
                class_9135.OPTIONAL_UUID.encode(buf, packet.target());
                class_2960.field_48267.encode(buf, packet.role());
            },
            buf -> new GuessC2SPacket(class_9135.OPTIONAL_UUID.decode(buf), class_2960.field_48267.decode(buf)));

    @Override
    public class_9154<GuessC2SPacket> method_56479() { return ID; }
}
