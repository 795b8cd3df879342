/*
 * Registers the operator-only /ac command tree and runs its subcommands. The subcommands toggle
 * transfers, read or set the client check timeout, and list, add or remove entries on the
 * container item allowlist and the stash block list. Rule changes are saved in HarpyacConfig,
 * copied into the in-memory TransferRules, and then sent to every connected player who can receive
 * the matching payload. Queries return the value or entry count as the command result. Writes
 * return 1 when something changed and 0 when the entry was already present or absent.
 */
package net.prilelor.harpyac.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.prilelor.harpyac.HarpyacConfig;
import net.prilelor.harpyac.TransferRules;
import net.prilelor.harpyac.network.ContainerAllowlistPayload;
import net.prilelor.harpyac.network.StashBlockPayload;
import net.prilelor.harpyac.network.TransferRulePayload;

public final class HarpyacCommand {
    /**
     * Checked once on the root node through requires(), so every subcommand below it needs this
     * permission level.
     */
    private static final int OP_LEVEL = 2;

    private static final String SECONDS_ARG = "seconds";
    private static final String ITEM_ARG = "item";
    private static final String BLOCK_ARG = "block";

    private HarpyacCommand() {
    }

    private static final DynamicCommandExceptionType UNKNOWN_ITEM = new DynamicCommandExceptionType(
            id -> class_2561.method_43470("Unknown item " + id));
    /**
     * The hint points at tag syntax because addBlock accepts any entry starting with '#' without a
     * registry check.
     */
    private static final DynamicCommandExceptionType UNKNOWN_BLOCK = new DynamicCommandExceptionType(
            id -> class_2561.method_43470("Unknown block " + id + " (prefix with # for a block tag)"));

    private static final SuggestionProvider<class_2168> ALL_ITEMS =
            (context, builder) -> class_2172.method_9270(
                    class_7923.field_41178.method_10235(), builder);

    /**
     * Offers only ids already on the allowlist, so "items remove" completes to entries that can
     * actually be removed.
     */
    private static final SuggestionProvider<class_2168> ALLOWED_ITEMS =
            (context, builder) -> class_2172.method_9270(
                    HarpyacConfig.containerAllowlist(), builder);

    private static final SuggestionProvider<class_2168> ALL_BLOCKS =
            (context, builder) -> class_2172.method_9270(
                    class_7923.field_41175.method_10235(), builder);

    /**
     * Uses the string-based suggestion helper because stash entries are plain strings, which may
     * be '#' tags, rather than identifiers.
     */
    private static final SuggestionProvider<class_2168> STASH_BLOCKS =
            (context, builder) -> class_2172.method_9265(
                    HarpyacConfig.stashBlocks(), builder);

    /**
     * A bare "timeout" shows the value, while "timeout <seconds>" sets it. A bare "items" or
     * "blocks" runs the same listing as their "list" child. The block argument is a greedy string,
     * so an entry such as a '#' tag is read as one raw string and validated in addBlock instead of
     * by the argument parser.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("ac")
                .requires(source -> source.method_9259(OP_LEVEL))
                .then(class_2170.method_9247("transfering")
                        .executes(HarpyacCommand::toggleTransfering))
                .then(class_2170.method_9247("timeout")
                        .executes(HarpyacCommand::showTimeout)
                        .then(class_2170.method_9244(SECONDS_ARG, IntegerArgumentType.integer(
                                HarpyacConfig.MIN_TIMEOUT_SECONDS, HarpyacConfig.MAX_TIMEOUT_SECONDS))
                                .executes(HarpyacCommand::setTimeout)))
                .then(class_2170.method_9247("items")
                        .executes(HarpyacCommand::listItems)
                        .then(class_2170.method_9247("list")
                                .executes(HarpyacCommand::listItems))
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244(ITEM_ARG, class_2232.method_9441())
                                        .suggests(ALL_ITEMS)
                                        .executes(HarpyacCommand::addItem)))
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244(ITEM_ARG, class_2232.method_9441())
                                        .suggests(ALLOWED_ITEMS)
                                        .executes(HarpyacCommand::removeItem))))
                .then(class_2170.method_9247("blocks")
                        .executes(HarpyacCommand::listBlocks)
                        .then(class_2170.method_9247("list")
                                .executes(HarpyacCommand::listBlocks))
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244(BLOCK_ARG, StringArgumentType.greedyString())
                                        .suggests(ALL_BLOCKS)
                                        .executes(HarpyacCommand::addBlock)))
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244(BLOCK_ARG, StringArgumentType.greedyString())
                                        .suggests(STASH_BLOCKS)
                                        .executes(HarpyacCommand::removeBlock)))));
    }

    /**
     * Returns the timeout itself as the command result, so a 30 second timeout makes the result
     * 30. Queries pass false as the feedback flag, while changes pass true.
     */
    private static int showTimeout(CommandContext<class_2168> context) {
        int seconds = HarpyacConfig.clientCheckTimeoutSeconds();
        context.getSource().method_9226(
                () -> class_2561.method_43470("Client mod check timeout is " + seconds + "s"),
                false);
        return seconds;
    }

    private static int setTimeout(CommandContext<class_2168> context) {
        // The argument is bounded when parsed, so no out-of-range value reaches the config.
        int seconds = IntegerArgumentType.getInteger(context, SECONDS_ARG);
        // Only the stored setting changes here. Nothing is sent to clients and nothing is copied
        // into TransferRules.
        HarpyacConfig.setClientCheckTimeoutSeconds(seconds);
        context.getSource().method_9226(
                () -> class_2561.method_43470("Client mod check timeout set to " + seconds
                        + "s (applies to players joining from now on)"),
                true);
        return 1;
    }

    /**
     * The new value is the inverse of the in-memory TransferRules flag, not the saved config. For
     * example, if it is currently false, it becomes true. Both the runtime flag and the config are
     * then set to true so they stay equal, and clients receive true.
     */
    private static int toggleTransfering(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        boolean allowed = !TransferRules.isTransferAllowed();
        TransferRules.setTransferAllowed(allowed);
        HarpyacConfig.setTransferAllowed(allowed);
        broadcast(source.method_9211(), TransferRulePayload.ID, new TransferRulePayload(allowed));

        source.method_9226(() -> class_2561.method_43470(
                allowed ? "Transferring is now ALLOWED" : "Transferring is now BLOCKED"), true);
        return 1;
    }

    private static int listItems(CommandContext<class_2168> context) {
        List<class_2960> items = HarpyacConfig.containerAllowlist();
        class_2168 source = context.getSource();

        // An empty list yields result 0, and the message says no item is exempt.
        if (items.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470(
                    "No items may be put into containers while transfering is blocked"), false);
            return 0;
        }

        String listed = items.stream().map(class_2960::toString).collect(Collectors.joining(", "));
        // The count picks its noun form, so one entry reads "1 item" and three read "3 items".
        source.method_9226(() -> class_2561.method_43470(items.size() + (items.size() == 1 ? " item" : " items")
                + " may be put into containers while transfering is blocked: " + listed), false);
        return items.size();
    }

    private static int addItem(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2960 id = class_2232.method_9443(context, ITEM_ARG);

        // The registry lookup throws before the config is touched, so an id with no registered
        // item is never stored. The item found is also used for its display name in the
        // confirmation.
        class_1792 item = class_7923.field_41178.method_17966(id)
                .orElseThrow(() -> UNKNOWN_ITEM.create(id));
        class_2168 source = context.getSource();
        // A false return means the id was already present. In that case nothing is broadcast and
        // the result is 0.
        if (!HarpyacConfig.addContainerAllowedItem(id)) {
            source.method_9226(() -> class_2561.method_43470(id + " is already on the list"), false);
            return 0;
        }

        applyAllowlist(source.method_9211());
        source.method_9226(() -> class_2561.method_43470(
                item.method_7848().getString() + " (" + id
                        + ") may now be put into containers"), true);
        return 1;
    }

    /**
     * Unlike addItem, there is no registry lookup here. This lets an id with no registered item
     * still be removed if it is on the list.
     */
    private static int removeItem(CommandContext<class_2168> context) {
        class_2960 id = class_2232.method_9443(context, ITEM_ARG);
        class_2168 source = context.getSource();

        if (!HarpyacConfig.removeContainerAllowedItem(id)) {
            source.method_9226(() -> class_2561.method_43470(id + " is not on the list"), false);
            return 0;
        }

        applyAllowlist(source.method_9211());
        source.method_9226(() -> class_2561.method_43470(
                id + " may no longer be put into containers"), true);
        return 1;
    }

    private static int listBlocks(CommandContext<class_2168> context) {
        List<String> blocks = HarpyacConfig.stashBlocks();
        class_2168 source = context.getSource();

        // As with items, an empty list gives result 0.
        if (blocks.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470(
                    "No block refuses held items while transfering is blocked"), false);
            return 0;
        }

        String listed = String.join(", ", blocks);
        source.method_9226(() -> class_2561.method_43470(blocks.size() + (blocks.size() == 1 ? " block" : " blocks")
                + " will not take a held item while transfering is blocked: " + listed), false);
        return blocks.size();
    }

    private static int addBlock(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Trimmed because the greedy string keeps any spaces the player typed around the entry.
        String entry = StringArgumentType.getString(context, BLOCK_ARG).trim();
        class_2168 source = context.getSource();

        // Plain ids are parsed with the default namespace and must name a registered block. They
        // are then stored in their full toString form, so "stone" is stored as "minecraft:stone".
        // Entries starting with '#' skip both the parse and the check and are stored as typed.
        if (!entry.startsWith("#")) {
            class_2960 id = class_2960.method_12829(entry);
            if (id == null || !class_7923.field_41175.method_10250(id)) {
                throw UNKNOWN_BLOCK.create(entry);
            }
            entry = id.toString();
        }

        // Copied into a new local because entry is reassigned above and a lambda needs an
        // effectively final value.
        String stored = entry;
        // A duplicate entry returns false and leaves clients untouched.
        if (!HarpyacConfig.addStashBlock(entry)) {
            source.method_9226(() -> class_2561.method_43470(stored + " is already on the list"), false);
            return 0;
        }

        applyStashBlocks(source.method_9211());
        source.method_9226(() -> class_2561.method_43470(stored + " will no longer take a held item"), true);
        return 1;
    }

    private static int removeBlock(CommandContext<class_2168> context) {
        // Unlike addBlock, the entry is passed on unparsed and unchecked, so whether "stone"
        // matches a stored "minecraft:stone" is up to HarpyacConfig.removeStashBlock.
        String entry = StringArgumentType.getString(context, BLOCK_ARG).trim();
        class_2168 source = context.getSource();

        if (!HarpyacConfig.removeStashBlock(entry)) {
            source.method_9226(() -> class_2561.method_43470(entry + " is not on the list"), false);
            return 0;
        }

        applyStashBlocks(source.method_9211());
        source.method_9226(() -> class_2561.method_43470(entry + " will now take a held item again"), true);
        return 1;
    }

    /**
     * Rereads the full list from the config after the change and sends all of it, not just the one
     * changed entry. This keeps the server's TransferRules and each client's copy equal to the
     * saved config.
     */
    private static void applyAllowlist(MinecraftServer server) {
        List<class_2960> items = HarpyacConfig.containerAllowlist();
        TransferRules.setContainerAllowlist(items);
        broadcast(server, ContainerAllowlistPayload.ID, new ContainerAllowlistPayload(items));
    }

    private static void applyStashBlocks(MinecraftServer server) {
        List<String> blocks = HarpyacConfig.stashBlocks();
        TransferRules.setStashBlocks(blocks);
        broadcast(server, StashBlockPayload.ID, new StashBlockPayload(blocks));
    }

    /**
     * Sends to every player currently on the server's player list. canSend skips players whose
     * client has not registered a receiver for this payload id, such as clients without the mod.
     */
    private static <T extends class_8710> void broadcast(MinecraftServer server,
            class_8710.class_9154<T> id, T payload) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (ServerPlayNetworking.canSend(player, id)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}
