/*
 * Tests start a server from a JSON config through Game.start and connect players with the second
 * argument of connect set to true or false. They then check three things: which rule payloads a
 * flagged client receives, who is disconnected once the client check times out, and which drop-key
 * presses and drop payloads remove guidebooks. Time passes only through Game.tick, so every timing
 * in these tests is counted in server ticks.
 */
package net.prilelor.harpyac;

import static net.prilelor.harpyac.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import cat.rezelyn.watheextended.index.WatheExtendedItems;

import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedInventoryScreen;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import net.prilelor.harpyac.network.ContainerAllowlistPayload;
import net.prilelor.harpyac.network.DropGuidebookPayload;
import net.prilelor.harpyac.network.StashBlockPayload;
import net.prilelor.harpyac.network.TransferRulePayload;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientLinkTest {
    /**
     * The key code pressed in the drop-key checks; Q + 1 is a different code, and pressing it must
     * not drop anything.
     */
    private static final int Q = 81;

    @Test
    void modsRulesReachAModdedClientAndResetWhenItLeaves() throws Exception {
        MinecraftServer server = start("{'requireClientMod': false, 'transferAllowed': true,"
                + " 'containerAllowedItems': ['minecraft:stick'], 'itemStashBlockedBlocks': ['minecraft:lectern']}");
        class_310 client = server.connect("Mia", true).field_13987.client;
        tick(server, 1);
        // A single tick is enough to send all three payloads, one for each configured rule, and
        // they must arrive in exactly this order.
        assertEquals(List.of(new TransferRulePayload(true),
                new ContainerAllowlistPayload(List.of(class_2960.method_60655("minecraft", "stick"))),
                new StashBlockPayload(List.of("minecraft:lectern"))), client.received);
        // After method_52396(null) on the client's connection, both client-side rules are expected
        // back at their blocked defaults, even though the config allowed transfers and sticks.
        client.connection.method_52396(null);
        assertFalse(TransferRules.isTransferAllowed());
        assertFalse(TransferRules.isAllowedInContainers(stack("minecraft:stick", 1)));
    }

    @Test
    void playersWithoutTheClientModAreKickedAfterTheTimeout() throws Exception {
        MinecraftServer server = start("{'requireClientMod': true, 'transferAllowed': false, 'clientCheckTimeoutSeconds': 1,"
                + " 'kickMessage': '&cInstall &fit'}");
        server.hostName = "Host";
        class_3222 modded = server.connect("Mia", true);
        class_3222 vanilla = server.connect("Bob", false);
        class_3222 host = server.connect("Host", false);
        // The timeout is 1 second: after 19 ticks the unflagged player is still connected and the
        // 20th tick disconnects it, so the timeout is counted at 20 ticks per second.
        tick(server, 19);
        assertTrue(vanilla.field_13987.isConnected());
        tick(server, 1);
        // The & codes in kickMessage come back as section-sign formatting codes.
        assertEquals("\u00a7cInstall \u00a7fit", vanilla.field_13987.disconnectReason.getString());
        // Forty ticks later the flagged player and the player named in server.hostName are both
        // still online, although Host connected without the flag.
        tick(server, 40);
        assertTrue(modded.field_13987.isConnected() && host.field_13987.isConnected());

        // With requireClientMod false, an unflagged player outlasts the same 1-second timeout.
        server = start("{" + QUIET + ", 'clientCheckTimeoutSeconds': 1}");
        class_3222 unchecked = server.connect("Ned", false);
        tick(server, 40);
        assertTrue(unchecked.field_13987.isConnected());
    }

    @Test
    void theDropKeyRemovesTheGuidebookItPointsAtAndNothingElse() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 player = server.connect("Gus", true);
        class_310 client = player.field_13987.client;
        class_1661 inventory = player.method_31548();
        for (int slot : new int[] {0, 4, 20}) {
            inventory.method_5447(slot, new class_1799(WatheExtendedItems.GUIDEBOOK, 1));
        }
        inventory.method_5447(1, stack("minecraft:stick", 1));

        // None of these five presses may drop anything: a release, a different key, a press while
        // field_1755 holds a screen, a press while field_1724 is null, and a press with field_7545
        // at 1, where the stick lies.
        client.pressKey(Q, 16, GLFW.GLFW_RELEASE);
        client.pressKey(Q + 1, 17, GLFW.GLFW_PRESS);
        client.field_1755 = new class_437();
        client.pressKey(Q, 16, GLFW.GLFW_PRESS);
        client.field_1755 = null;
        class_746 view = client.field_1724;
        client.field_1724 = null;
        client.pressKey(Q, 16, GLFW.GLFW_PRESS);
        client.field_1724 = view;
        inventory.field_7545 = 1;
        client.pressKey(Q, 16, GLFW.GLFW_PRESS);
        // Payloads sent straight from the client for slot 1, which holds the stick, and slot 20,
        // which holds a guidebook, must drop nothing either.
        ClientPlayNetworking.send(new DropGuidebookPayload(1));
        ClientPlayNetworking.send(new DropGuidebookPayload(20));
        tick(server, 1);
        assertTrue(IntStream.of(0, 1, 4, 20).noneMatch(slot -> inventory.method_5438(slot).method_7960()));

        inventory.field_7545 = 0;
        // With field_7545 at 0, a plain press removes the guidebook in slot 0. With a
        // LimitedInventoryScreen hovering slot 4, the press removes that guidebook even though a
        // screen is open. The stick in slot 1 keeps its count of 1.
        client.pressKey(Q, 16, GLFW.GLFW_PRESS);
        LimitedInventoryScreen screen = new LimitedInventoryScreen(view);
        screen.hover(4);
        client.field_1755 = screen;
        client.pressKey(Q, 16, GLFW.GLFW_PRESS);
        tick(server, 1);
        assertTrue(inventory.method_5438(0).method_7960() && inventory.method_5438(4).method_7960());
        assertEquals(1, inventory.method_5438(1).method_7947());

        inventory.method_5447(0, new class_1799(WatheExtendedItems.GUIDEBOOK, 1));
        client.field_1755 = null;
        // After boundKey of field_1869 is replaced, a press with the key code from
        // class_3675.field_16237 and the same 16 is expected to remove the guidebook put back in
        // slot 0.
        client.field_1690.field_1869.boundKey = new class_3675.class_306(class_3675.class_307.field_1671, 16);
        client.pressKey(class_3675.field_16237.method_1444(), 16, GLFW.GLFW_PRESS);
        tick(server, 1);
        assertTrue(inventory.method_5438(0).method_7960());
    }
}
