/*
 * Tests of the ac command tree and of the config file it keeps in step. Each test starts a server
 * from a JSON string and runs commands as a flagged player with permissionLevel 2. It then checks
 * the command's return value, the chat lines that player received, TransferRules, the config
 * rewritten on disk, and the payloads the operator's client got after one tick.
 */
package net.prilelor.harpyac.command;

import static net.prilelor.harpyac.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.prilelor.harpyac.HarpyacConfig;
import net.prilelor.harpyac.TransferRules;
import net.prilelor.harpyac.network.ContainerAllowlistPayload;
import net.prilelor.harpyac.network.StashBlockPayload;
import net.prilelor.harpyac.network.TransferRulePayload;

import org.junit.jupiter.api.Test;

class HarpyacCommandTest {
    private static final class_2960 STICK = class_2960.method_60655("minecraft", "stick");

    /**
     * Reads the file as it is on disk now, so a test sees what a command wrote back, not only what
     * TransferRules holds in memory.
     */
    private static JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    /** An operator with the client mod, as it sees the result of one command. */
    private static String run(MinecraftServer server, class_3222 player, String command, int expected) {
        // Clearing first means only this command's replies are joined, one per line. The command's
        // result must equal expected: 1 when a change succeeds, 0 when it is refused, or the value
        // a query reports, such as a timeout of 30.
        player.messages.clear();
        assertEquals(expected, server.runCommand(player.getCommandSource(), command));
        return String.join("\n", player.messages);
    }

    private static class_3222 operator(MinecraftServer server) {
        class_3222 operator = server.connect("Olga", true);
        // Without this level the ac node stays hidden, as the unflagged Pim later finds.
        operator.permissionLevel = 2;
        return operator;
    }

    @Test
    void configIsReadClampedAndWrittenBackWithEveryKey() throws Exception {
        // The timeout of 999 is clamped to 300 and 'Not An Id' is dropped from the allowlist,
        // leaving only the stick. The empty stash list leaves the lectern unlisted. The file
        // written back has six keys although the input named four.
        start("{'transferAllowed': true, 'clientCheckTimeoutSeconds': 999, 'itemStashBlockedBlocks': [],"
                + " 'containerAllowedItems': ['minecraft:stick', 'Not An Id']}");
        assertEquals(300, HarpyacConfig.clientCheckTimeoutSeconds());
        assertTrue(TransferRules.isTransferAllowed());
        assertTrue(TransferRules.isAllowedInContainers(stack("minecraft:stick", 1)));
        assertFalse(TransferRules.isStashBlocked(block("minecraft:lectern")));
        assertEquals(List.of(STICK), HarpyacConfig.containerAllowlist());
        assertEquals(6, config().size());

        // Input that isn't JSON is left on disk untouched, and the values read before stay in
        // force: timeout 300 and transfers allowed.
        start("{ not json");
        assertEquals("{ not json", Files.readString(CONFIG));
        assertEquals(300, HarpyacConfig.clientCheckTimeoutSeconds());
        assertTrue(TransferRules.isTransferAllowed());
    }

    @Test
    void transferingTogglesPersistsAndReachesModdedPlayers() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 operator = operator(server);
        // A single call turns QUIET's blocked setting to allowed, writes it to disk and, after a
        // tick, has sent TransferRulePayload(true) to the operator.
        assertEquals("Transferring is now ALLOWED", run(server, operator, "ac transfering", 1));
        assertTrue(TransferRules.isTransferAllowed());
        assertTrue(config().get("transferAllowed").getAsBoolean());
        tick(server, 1);
        assertTrue(operator.field_13987.client.received.contains(new TransferRulePayload(true)));
    }

    @Test
    void timeoutIsShownSetAndBounded() throws Exception {
        MinecraftServer server = start("{" + QUIET + ", 'clientCheckTimeoutSeconds': 10}");
        // With no argument the command returns the current timeout itself, here 10, and this works
        // even from the server's own source.
        assertEquals(10, server.runCommand(server.getCommandSource(), "ac timeout"));
        class_3222 operator = operator(server);
        run(server, operator, "ac timeout 30", 1);
        assertEquals(30, config().get("clientCheckTimeoutSeconds").getAsInt());
        // 301 exceeds the argument's upper bound of 300, so the command returns 0 and the stored
        // value stays at 30.
        assertEquals("Integer must not be more than 300, found 301", run(server, operator, "ac timeout 301", 0));
        assertEquals("Client mod check timeout is 30s", run(server, operator, "ac timeout", 30));
    }

    @Test
    void itemsAllowlistAddsListsRemovesAndAnswersMistakes() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 operator = operator(server);
        // A bare 'stick' resolves to minecraft:stick, so adding the full id next is a duplicate
        // and returns 0. An unknown id is refused in the same way.
        assertEquals("Stick (minecraft:stick) may now be put into containers", run(server, operator, "ac items add stick", 1));
        assertTrue(TransferRules.isAllowedInContainers(stack("minecraft:stick", 1)));
        assertEquals("minecraft:stick is already on the list", run(server, operator, "ac items add minecraft:stick", 0));
        assertEquals("Unknown item minecraft:nothing", run(server, operator, "ac items add nothing", 0));
        assertEquals("1 item may be put into containers while transfering is blocked: minecraft:stick",
                run(server, operator, "ac items list", 1));
        // The partly typed 'wathe:kn' must complete to exactly one entry, the knife.
        assertEquals(List.of("wathe:knife"), server.getCommandDispatcher()
                .getCompletionSuggestions("ac items add wathe:kn", operator.getCommandSource()).join().getList());
        tick(server, 1);
        assertTrue(operator.field_13987.client.received.contains(new ContainerAllowlistPayload(List.of(STICK))));

        class_3222 player = server.connect("Pim", false);
        // Pim has no permission level set, so the dispatcher skips the ac node and answers with
        // its generic message, and the command returns 0.
        assertEquals(0, server.runCommand(player.getCommandSource(), "ac items remove stick"));
        assertEquals("Unknown or incomplete command", player.messages.get(0));
        run(server, operator, "ac items remove stick", 1);
        assertFalse(TransferRules.isAllowedInContainers(stack("minecraft:stick", 1)));
        assertEquals("minecraft:stick is not on the list", run(server, operator, "ac items remove stick", 0));
    }

    @Test
    void stashBlocksTakeIdsAndTagsAndRefuseUnknownBlocks() throws Exception {
        MinecraftServer server = start("{" + QUIET + ", 'itemStashBlockedBlocks': []}");
        class_3222 operator = operator(server);
        // A # prefix stores a block tag, which covers the oak sign. Stone, added as a bare id, is
        // removed by its full id, so only the tag is left, and that single entry is exactly what
        // StashBlockPayload carries.
        run(server, operator, "ac blocks add stone", 1);
        run(server, operator, "ac blocks add #minecraft:all_signs", 1);
        assertTrue(TransferRules.isStashBlocked(block("minecraft:stone")));
        assertTrue(TransferRules.isStashBlocked(block("minecraft:oak_sign")));
        assertEquals("Unknown block nothing (prefix with # for a block tag)", run(server, operator, "ac blocks add nothing", 0));
        run(server, operator, "ac blocks remove minecraft:stone", 1);
        assertFalse(TransferRules.isStashBlocked(block("minecraft:stone")));
        tick(server, 1);
        assertTrue(operator.field_13987.client.received.contains(new StashBlockPayload(List.of("#minecraft:all_signs"))));
    }
}
