// Stand-in for Minecraft's ServerPlayNetworkHandler: one player's connection, queuing payloads both ways.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;
    /** The player's client when it runs the mod; null for a client without it. */
    public final class_310 client;
    public class_2561 disconnectReason;

    public class_3244(MinecraftServer server, class_3222 player, boolean withClientMod) {
        this.server = server;
        this.field_14140 = player;
        this.client = withClientMod ? new class_310(this) : null;
    }

    public class_3222 method_32311() { return field_14140; }

    public boolean isConnected() { return disconnectReason == null; }

    public void method_52396(class_2561 reason) {
        if (!isConnected()) {
            return;
        }
        disconnectReason = reason;
        server.method_3760().players().remove(field_14140);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        if (client != null) {
            client.field_1724 = null;
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.networkHandler, client);
        }
    }

    /** Written now, read by the client on the next tick. */
    public void sendPacket(class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.playS2C().write(payload);
        server.execute(() -> {
            if (client != null && isConnected()) {
                ClientPlayNetworking.receive(client, PayloadTypeRegistry.playS2C().read(payload.method_56479().comp_2242(), buf));
            }
        });
    }

    /** Written now by the client, read by the server on the next tick. */
    public void receivePacket(class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.playC2S().write(payload);
        server.execute(() -> {
            if (isConnected()) {
                ServerPlayNetworking.receive(field_14140, PayloadTypeRegistry.playC2S().read(payload.method_56479().comp_2242(), buf));
            }
        });
    }

    /** onPlayerAction: drops one item or the whole selected stack. */
    public void method_12066(class_2846 packet) {
        class_1799 selected = field_14140.method_6047();
        switch (packet.method_12363()) {
            case field_12975 -> field_14140.dropItem(selected.split(1));
            case field_12970 -> field_14140.dropItem(selected.split(selected.method_7947()));
        }
    }
}
