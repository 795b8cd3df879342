// Stand-in for wathe's knife-stab payload: a client stabs the target it aims at.
package dev.doctor4t.wathe.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record KnifeStabPayload(UUID target) implements class_8710 {
    public static final class_9154<KnifeStabPayload> ID = new class_9154<>(class_2960.method_60655("wathe", "knife_stab"));
    public static final class_9139<class_9129, KnifeStabPayload> CODEC =
            class_9139.method_56434(class_9135.OPTIONAL_UUID, KnifeStabPayload::target, KnifeStabPayload::new);

    @Override
    public class_9154<KnifeStabPayload> method_56479() { return ID; }
}
