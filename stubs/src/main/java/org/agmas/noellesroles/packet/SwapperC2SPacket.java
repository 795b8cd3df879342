// Stand-in for noellesroles' swap payload: the two players to swap, either possibly missing.
package org.agmas.noellesroles.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SwapperC2SPacket(UUID player, UUID player2) implements class_8710 {
    public static final class_9154<SwapperC2SPacket> ID = new class_9154<>(class_2960.method_60655("noellesroles", "swap"));
    public static final class_9139<class_9129, SwapperC2SPacket> CODEC = class_9139.of(
            (buf, packet) -> {
                class_9135.OPTIONAL_UUID.encode(buf, packet.player());
                class_9135.OPTIONAL_UUID.encode(buf, packet.player2());
            },
            buf -> new SwapperC2SPacket(class_9135.OPTIONAL_UUID.decode(buf), class_9135.OPTIONAL_UUID.decode(buf)));

    @Override
    public class_9154<SwapperC2SPacket> method_56479() { return ID; }
}
