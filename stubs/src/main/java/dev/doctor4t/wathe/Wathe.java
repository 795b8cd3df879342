// Stand-in for wathe's initializer: registers its items and the knife-stab and gun-shoot payloads with their receivers.
package dev.doctor4t.wathe;

import dev.doctor4t.wathe.index.WatheItems;
import dev.doctor4t.wathe.network.GunShootPayload;
import dev.doctor4t.wathe.network.KnifeStabPayload;
import dev.doctor4t.wathe.network.WatheServerReceivers;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class Wathe implements ModInitializer {
    @Override
    public void onInitialize() {
        Objects.requireNonNull(WatheItems.KNIFE);
        PayloadTypeRegistry.playC2S().register(KnifeStabPayload.ID, KnifeStabPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GunShootPayload.ID, GunShootPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(KnifeStabPayload.ID, WatheServerReceivers::knifeStab);
        ServerPlayNetworking.registerGlobalReceiver(GunShootPayload.ID, WatheServerReceivers::gunShoot);
    }
}
