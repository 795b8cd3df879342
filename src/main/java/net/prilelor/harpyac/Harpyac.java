/*
 * Wires the mod into Fabric at startup. It registers the custom payload types for both directions,
 * the guidebook-drop receiver, the command and the game hooks. Config is loaded only once the
 * server has started, and its values are copied into TransferRules at that point. Each joining
 * player whose client can receive them is then sent the transfer flag, the container allowlist and
 * the stash-block list. Payload types are registered first, ahead of the receivers and the join
 * hook that use them.
 */
package net.prilelor.harpyac;

import cat.rezelyn.watheextended.index.WatheExtendedItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.prilelor.harpyac.command.HarpyacCommand;
import net.prilelor.harpyac.game.AbilityCooldownFix;
import net.prilelor.harpyac.game.LoversFix;
import net.prilelor.harpyac.game.MedicalKitCooldown;
import net.prilelor.harpyac.game.NecromancerLockpick;
import net.prilelor.harpyac.network.ContainerAllowlistPayload;
import net.prilelor.harpyac.network.DropGuidebookPayload;
import net.prilelor.harpyac.network.HandshakeReplyPayload;
import net.prilelor.harpyac.network.HandshakeS2CPayload;
import net.prilelor.harpyac.network.StashBlockPayload;
import net.prilelor.harpyac.network.TransferRulePayload;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Harpyac implements ModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("harpyac");

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(DropGuidebookPayload.ID, DropGuidebookPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(HandshakeReplyPayload.ID, HandshakeReplyPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TransferRulePayload.ID, TransferRulePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(HandshakeS2CPayload.ID, HandshakeS2CPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ContainerAllowlistPayload.ID, ContainerAllowlistPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StashBlockPayload.ID, StashBlockPayload.CODEC);

        // The slot number comes from the client. clearGuidebook checks both the slot and the item
        // in it before removing anything.
        ServerPlayNetworking.registerGlobalReceiver(DropGuidebookPayload.ID,
                (payload, context) -> clearGuidebook(context.player(), payload.slot()));

        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) ->
                HarpyacCommand.register(dispatcher));

        LoversFix.register();
        ClientVerification.register();

        MedicalKitCooldown.register();
        NecromancerLockpick.register();
        // Only the ability cooldown checks need noellesroles.
        if (FabricLoader.getInstance().isModLoaded("noellesroles")) {
            AbilityCooldownFix.register();
        } else {
            LOGGER.info("[harpyac] noellesroles is not installed, ability cooldown checks are off");
        }

        // The order matters here. load() must run before the three TransferRules setters because
        // they copy from HarpyacConfig's getters, and swapping the order would leave TransferRules
        // holding the in-memory defaults.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            HarpyacConfig.load();
            TransferRules.setTransferAllowed(HarpyacConfig.isTransferAllowed());
            TransferRules.setContainerAllowlist(HarpyacConfig.containerAllowlist());
            TransferRules.setStashBlocks(HarpyacConfig.stashBlocks());
        });

        // Each payload is sent only if the client registered a receiver for it, so clients without
        // the mod receive none. The transfer flag is read from TransferRules. Both lists are sent
        // as raw config entries, with stash entries still including '#' tag strings.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (ServerPlayNetworking.canSend(player, TransferRulePayload.ID)) {
                ServerPlayNetworking.send(player, new TransferRulePayload(TransferRules.isTransferAllowed()));
            }
            if (ServerPlayNetworking.canSend(player, ContainerAllowlistPayload.ID)) {
                ServerPlayNetworking.send(player, new ContainerAllowlistPayload(HarpyacConfig.containerAllowlist()));
            }
            if (ServerPlayNetworking.canSend(player, StashBlockPayload.ID)) {
                ServerPlayNetworking.send(player, new StashBlockPayload(HarpyacConfig.stashBlocks()));
            }
        });
    }

    /** Only ever removes a {@code GUIDEBOOK}, whatever the client sent. */
    private static void clearGuidebook(class_3222 player, int slot) {
        // A slot number rejected by class_1661.method_7380 ends the call before the inventory is
        // read.
        if (!class_1661.method_7380(slot)) {
            return;
        }
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5438(slot);
        // Only a stack matching WatheExtendedItems.GUIDEBOOK is cleared. Any other item in the
        // named slot is left in place, so a wrong slot number removes nothing else.
        if (!stack.method_31574(WatheExtendedItems.GUIDEBOOK)) {
            return;
        }
        // The slot is overwritten with class_1799.field_8037. The two calls that follow run only
        // after a successful clear, never for a rejected request.
        inventory.method_5447(slot, class_1799.field_8037);
        inventory.method_5431();
        player.field_7512.method_7623();
    }
}
