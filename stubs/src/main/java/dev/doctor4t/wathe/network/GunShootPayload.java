// Stand-in for wathe's gun-shoot payload: a client shoots the target it aims at.
package dev.doctor4t.wathe.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GunShootPayload(UUID target) implements class_8710 {
    public static final class_9154<GunShootPayload> ID = new class_9154<>(class_2960.method_60655("wathe", "gun_shoot"));
    public static final class_9139<class_9129, GunShootPayload> CODEC =
            class_9139.method_56434(class_9135.OPTIONAL_UUID, GunShootPayload::target, GunShootPayload::new);

    @Override
    public class_9154<GunShootPayload> method_56479() { return ID; }
}
