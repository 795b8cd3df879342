// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending to one player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static PlayPayloadHandler<?> unregisterGlobalReceiver(class_2960 id) { return RECEIVERS.remove(id); }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    /** Whether the player's client has a receiver for the id; one without the mod has none. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player.field_13987.client != null && ClientPlayNetworking.hasReceiver(id.comp_2242());
    }

    public static void send(class_3222 player, class_8710 payload) { player.field_13987.sendPacket(payload); }

    /** Hands a payload from a player's client to the server's receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, new Context(player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
    }
}
