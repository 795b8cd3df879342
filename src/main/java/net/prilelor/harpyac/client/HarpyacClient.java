/*
 * Keeps the client's copy of the server's transfer rules in sync. Three receivers write the
 * transfer flag, the container item allowlist and the stash block list from server packets into
 * the shared static TransferRules state. A fourth receiver answers the server's handshake. A
 * disconnect hook resets all three rules.
 */
package net.prilelor.harpyac.client;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.prilelor.harpyac.TransferRules;
import net.prilelor.harpyac.network.ContainerAllowlistPayload;
import net.prilelor.harpyac.network.HandshakeReplyPayload;
import net.prilelor.harpyac.network.HandshakeS2CPayload;
import net.prilelor.harpyac.network.StashBlockPayload;
import net.prilelor.harpyac.network.TransferRulePayload;

@Environment(EnvType.CLIENT)
public class HarpyacClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(TransferRulePayload.ID, (payload, context) ->
                TransferRules.setTransferAllowed(payload.allowed()));

        ClientPlayNetworking.registerGlobalReceiver(ContainerAllowlistPayload.ID, (payload, context) ->
                TransferRules.setContainerAllowlist(payload.items()));

        ClientPlayNetworking.registerGlobalReceiver(StashBlockPayload.ID, (payload, context) ->
                TransferRules.setStashBlocks(payload.blocks()));

        // Answer the server's handshake so it knows the mod is installed.
        ClientPlayNetworking.registerGlobalReceiver(HandshakeS2CPayload.ID, (payload, context) ->
                ClientPlayNetworking.send(HandshakeReplyPayload.INSTANCE));

        // TransferRules is static, so without this reset a server that allowed transfers would
        // leave them allowed for the next server, including one that never sends these packets.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            TransferRules.setTransferAllowed(false);
            TransferRules.setContainerAllowlist(List.of());
            TransferRules.setStashBlocks(List.of());
        });
    }
}
