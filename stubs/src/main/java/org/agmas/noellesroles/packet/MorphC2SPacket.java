// Stand-in for noellesroles' morph payload: the player to look like.
package org.agmas.noellesroles.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MorphC2SPacket(UUID target) implements class_8710 {
    public static final class_9154<MorphC2SPacket> ID = new class_9154<>(class_2960.method_60655("noellesroles", "morph"));
    public static final class_9139<class_9129, MorphC2SPacket> CODEC =
            class_9139.method_56434(class_9135.OPTIONAL_UUID, MorphC2SPacket::target, MorphC2SPacket::new);

    @Override
    public class_9154<MorphC2SPacket> method_56479() { return ID; }
}
