// Stand-in for wathe's initializer: registers its items and the knife-stab and gun-shoot payloads with their receivers.
package dev.doctor4t.wathe;

import dev.doctor4t.wathe.index.WatheItems;
import dev.doctor4t.wathe.network.WatheServerReceivers;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class Wathe implements ModInitializer {
    @Override
    public void onInitialize() {
        Objects.requireNonNull(WatheItems.KNIFE);
        PayloadTypeRegistry.playC2S().register(WatheServerReceivers.KnifeStab.ID, WatheServerReceivers.KnifeStab.CODEC);
        PayloadTypeRegistry.playC2S().register(WatheServerReceivers.GunShot.ID, WatheServerReceivers.GunShot.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(WatheServerReceivers.KnifeStab.ID, WatheServerReceivers::knifeStab);
        ServerPlayNetworking.registerGlobalReceiver(WatheServerReceivers.GunShot.ID, WatheServerReceivers::gunShoot);
    }
}
