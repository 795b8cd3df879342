/*
 * Kicks joining players who do not answer a handshake before a tick deadline, but only while the
 * client-mod requirement is on. The join hook sends the handshake and records a deadline in the
 * shared awaitingReply map. The reply receiver and the disconnect hook each remove that player's
 * entry. The end-of-tick sweep drops every entry whose deadline has arrived and kicks those
 * players who are still found online. register() must run before any of this takes effect.
 */
package net.prilelor.harpyac;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.prilelor.harpyac.network.HandshakeReplyPayload;
import net.prilelor.harpyac.network.HandshakeS2CPayload;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientVerification {

    private static final Logger LOGGER = LoggerFactory.getLogger("harpyac");

    /** Joiners still owed a reply, mapped to the server tick their timer expires on. */
    private static final Map<UUID, Integer> awaitingReply = new ConcurrentHashMap<>();

    private ClientVerification() {
    }

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                onJoin(server, handler.method_32311()));

        ServerPlayNetworking.registerGlobalReceiver(HandshakeReplyPayload.ID, (payload, context) ->
                awaitingReply.remove(context.player().method_5667()));

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                awaitingReply.remove(handler.method_32311().method_5667()));

        ServerTickEvents.END_SERVER_TICK.register(ClientVerification::checkForOverdueReplies);
    }

    private static void onJoin(MinecraftServer server, class_3222 player) {
        if (!HarpyacConfig.requireClientMod()) {
            return;
        }
        if (server.method_19466(player.method_7334())) {
            return;
        }

        // The deadline below is recorded even when this channel can't be sent on, so a client
        // without the receiver simply runs out of time.
        if (ServerPlayNetworking.canSend(player, HandshakeS2CPayload.ID)) {
            ServerPlayNetworking.send(player, HandshakeS2CPayload.INSTANCE);
        }

        // Example: a 10 s timeout is 200 ticks, so a join at tick 1000 is due at 1200. put
        // replaces any earlier entry for the same UUID.
        awaitingReply.put(player.method_5667(), server.method_3780() + HarpyacConfig.clientCheckTimeoutTicks());
    }

    private static void checkForOverdueReplies(MinecraftServer server) {
        // Lets every tick return at once when nobody is pending.
        if (awaitingReply.isEmpty()) {
            return;
        }
        int now = server.method_3780();
        // An entry is due once now reaches its value, so a deadline of 1200 fires at tick 1200
        // itself. Every due entry is removed, including players no longer online, so no one is
        // kicked twice.
        awaitingReply.entrySet().removeIf(entry -> {
            if (now < entry.getValue()) {
                return false;
            }
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player != null) {
                LOGGER.info("[harpyac] kicking {}: no handshake reply within {}s",
                        player.method_7334().getName(), HarpyacConfig.clientCheckTimeoutSeconds());
                player.field_13987.method_52396(HarpyacConfig.kickMessageText());
            }
            return true;
        });
    }
}
