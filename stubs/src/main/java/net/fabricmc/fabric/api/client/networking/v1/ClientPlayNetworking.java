// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    /** Sends from the active client to the server. */
    public static void send(class_8710 payload) { class_310.active.connection.receivePacket(payload); }

    /**
     * Looks at the server-side receiver table directly, whereas Fabric checks what the connected
     * server announced it can receive.
     */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return ServerPlayNetworking.hasReceiver(id.comp_2242());
    }

    /** Hands a payload from the server to this client's receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_8710 payload) {
        class_310.active = client;
        client.received.add(payload);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, new Context(client));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
