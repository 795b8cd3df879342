/*
 * Holds the mod's settings in volatile static fields. They are read from a pretty-printed JSON
 * file in Fabric's config directory, and the whole set is written back after every change made
 * through the setters. load() lays the keys found in the file over the current values, clamps the
 * timeout, then saves so that absent keys get written. A read or parse failure leaves the file
 * untouched. The list setters are synchronized and swap in a fresh immutable copy, so readers
 * always see a complete list. TransferRules takes its own copies from here at server start.
 */
package net.prilelor.harpyac;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server config at {@code config/harpyac.json}: transfer rules plus the
 * client-mod handshake check.
 */
public final class HarpyacConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("harpyac");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "harpyac.json";

    private static final String KEY_TRANSFER_ALLOWED = "transferAllowed";
    private static final String KEY_REQUIRE_CLIENT_MOD = "requireClientMod";
    private static final String KEY_TIMEOUT_SECONDS = "clientCheckTimeoutSeconds";
    private static final String KEY_KICK_MESSAGE = "kickMessage";
    private static final String KEY_CONTAINER_ALLOWLIST = "containerAllowedItems";
    private static final String KEY_STASH_BLOCKS = "itemStashBlockedBlocks";

    /**
     * Bounds applied both by setClientCheckTimeoutSeconds and by load(). At the fixed 20 ticks per
     * second used by clientCheckTimeoutTicks, 1 s is 20 ticks and 300 s is 6000.
     */
    public static final int MIN_TIMEOUT_SECONDS = 1;
    public static final int MAX_TIMEOUT_SECONDS = 300;

    /**
     * The '&' codes here are turned into section-sign formatting codes by kickMessageText, just
     * like a message read from the file.
     */
    private static final String DEFAULT_KICK_MESSAGE =
            "&cThis server requires the &fHarpyAC&c mod.\n" +
            "&7Please install it and rejoin.\n " +
            "Find it at modrinth.com/mod/harpy-express-ac/versions";

    /**
     * These are the defaults until load() runs. volatile makes a write by one thread visible to
     * later reads on any other thread.
     */
    private static volatile boolean transferAllowed = false;
    private static volatile boolean requireClientMod = true;
    private static volatile int clientCheckTimeoutSeconds = 10;
    private static volatile String kickMessage = DEFAULT_KICK_MESSAGE;
    private static volatile List<class_2960> containerAllowlist = List.of();

    /**
     * Default blocks items may not be stashed in.
     * {@code #namespace:path} entries are block tags; plain ids are matched exactly.
     */
    private static final List<String> DEFAULT_STASH_BLOCKS = List.of(
            "#minecraft:all_signs",
            "amendments:tool_hook",
            "minecraft:campfire",
            "minecraft:chiseled_bookshelf",
            "minecraft:lectern",
            "minecraft:soul_campfire",
            "minecraft:tripwire_hook",
            "supplementaries:book_pile",
            "supplementaries:book_pile_horizontal",
            "supplementaries:doormat",
            "supplementaries:hourglass",
            "supplementaries:item_shelf",
            "supplementaries:jar",
            "supplementaries:jar_tinted",
            "supplementaries:notice_board",
            "supplementaries:pedestal",
            "supplementaries:statue",
            "supplementaries:urn");

    /**
     * Stays at the default list unless the file has the key; an explicit empty array replaces it.
     */
    private static volatile List<String> stashBlocks = DEFAULT_STASH_BLOCKS;

    private HarpyacConfig() {
    }

    public static boolean isTransferAllowed() {
        return transferAllowed;
    }

    public static boolean requireClientMod() {
        return requireClientMod;
    }

    public static int clientCheckTimeoutSeconds() {
        return clientCheckTimeoutSeconds;
    }

    public static int clientCheckTimeoutTicks() {
        return clientCheckTimeoutSeconds * 20;
    }

    /** The kick text, with {@code &}-codes (like {@code &c}) as colors. */
    public static class_2561 kickMessageText() {
        return class_2561.method_43470(kickMessage.replaceAll(
                "&([0-9a-fk-orA-FK-OR])", "\u00a7$1"));
    }

    /** Mutates the rule and writes the file. */
    public static void setTransferAllowed(boolean allowed) {
        // Only this class's field changes here. TransferRules keeps its own copy, and this method
        // does not update it.
        transferAllowed = allowed;
        save();
    }

    public static List<class_2960> containerAllowlist() {
        return containerAllowlist;
    }

    public static List<String> stashBlocks() {
        return stashBlocks;
    }

    /**
     * Duplicates are found by exact string match, so "#minecraft:all_signs" and
     * "minecraft:all_signs" are separate entries. The list is re-sorted in natural string order,
     * which puts '#' tag entries before plain ids. TransferRules is not rebuilt here.
     */
    public static synchronized boolean addStashBlock(String entry) {
        if (stashBlocks.contains(entry)) {
            return false;
        }
        List<String> updated = new ArrayList<>(stashBlocks);
        updated.add(entry);
        updated.sort(Comparator.naturalOrder());
        // The new list is built privately and then published with one volatile write of an
        // immutable copy. Readers of stashBlocks() never see a list half-changed.
        stashBlocks = List.copyOf(updated);
        save();
        return true;
    }

    public static synchronized boolean removeStashBlock(String entry) {
        if (!stashBlocks.contains(entry)) {
            return false;
        }
        List<String> updated = new ArrayList<>(stashBlocks);
        // Removing an entry keeps the remaining order, so no re-sort is needed.
        updated.remove(entry);
        stashBlocks = List.copyOf(updated);
        save();
        return true;
    }

    public static synchronized boolean addContainerAllowedItem(class_2960 id) {
        if (containerAllowlist.contains(id)) {
            return false;
        }
        List<class_2960> updated = new ArrayList<>(containerAllowlist);
        updated.add(id);
        // Ids sort by their string form, e.g. "minecraft:apple" before "minecraft:bow", matching
        // the order load() produces.
        updated.sort(Comparator.comparing(class_2960::toString));
        containerAllowlist = List.copyOf(updated);
        save();
        return true;
    }

    public static synchronized boolean removeContainerAllowedItem(class_2960 id) {
        if (!containerAllowlist.contains(id)) {
            return false;
        }
        List<class_2960> updated = new ArrayList<>(containerAllowlist);
        updated.remove(id);
        containerAllowlist = List.copyOf(updated);
        save();
        return true;
    }

    public static void setClientCheckTimeoutSeconds(int seconds) {
        // Clamps into range: 0 becomes 1, 500 becomes 300, and 45 stays 45. The clamped value is
        // what gets saved.
        clientCheckTimeoutSeconds = Math.max(MIN_TIMEOUT_SECONDS, Math.min(MAX_TIMEOUT_SECONDS, seconds));
        save();
    }

    public static void load() {
        Path file = path();
        // A missing file skips the read, and the save() at the end creates it with the current
        // values.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson returns null for an empty file. Nothing is then applied, but the file is
                // still rewritten below.
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                if (json != null) {
                    // Scalar keys fall back to the value already held, so on a second load a
                    // missing key keeps the in-memory value rather than the initial default.
                    transferAllowed = bool(json, KEY_TRANSFER_ALLOWED, transferAllowed);
                    requireClientMod = bool(json, KEY_REQUIRE_CLIENT_MOD, requireClientMod);
                    clientCheckTimeoutSeconds = Math.max(MIN_TIMEOUT_SECONDS, Math.min(MAX_TIMEOUT_SECONDS,
                            integer(json, KEY_TIMEOUT_SECONDS, clientCheckTimeoutSeconds)));
                    kickMessage = string(json, KEY_KICK_MESSAGE, kickMessage);
                    // Unlike the scalar keys, a missing or non-array allowlist key resets the
                    // allowlist to empty.
                    containerAllowlist = identifiers(json, KEY_CONTAINER_ALLOWLIST);
                    // Only a missing key defaults; an explicit empty array means "block nothing".
                    stashBlocks = json.has(KEY_STASH_BLOCKS)
                            ? strings(json, KEY_STASH_BLOCKS)
                            : DEFAULT_STASH_BLOCKS;
                }
            } catch (Exception e) {
                // This catches I/O errors, malformed JSON and values of the wrong type. Fields are
                // assigned one by one, so any values read before the failing key stay applied.
                LOGGER.error("Could not read {}, using defaults and leaving it as it is", file, e);
                // Returning here skips save(), so the unreadable file is not overwritten with
                // defaults.
                return;
            }
        }
        // Writes back, so missing keys appear with their current values.
        save();
    }

    /**
     * Always writes all six keys from memory, replacing the whole file. An IOException is only
     * logged, and the in-memory change still stands.
     */
    public static void save() {
        Path file = path();
        JsonObject json = new JsonObject();
        json.addProperty(KEY_TRANSFER_ALLOWED, transferAllowed);
        json.addProperty(KEY_REQUIRE_CLIENT_MOD, requireClientMod);
        json.addProperty(KEY_TIMEOUT_SECONDS, clientCheckTimeoutSeconds);
        json.addProperty(KEY_KICK_MESSAGE, kickMessage);
        JsonArray allowlist = new JsonArray();
        for (class_2960 id : containerAllowlist) {
            allowlist.add(id.toString());
        }
        json.add(KEY_CONTAINER_ALLOWLIST, allowlist);
        JsonArray blocked = new JsonArray();
        for (String entry : stashBlocks) {
            blocked.add(entry);
        }
        json.add(KEY_STASH_BLOCKS, blocked);
        try {
            // Creates the config directory if it is missing, for example on a first run.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            LOGGER.error("Could not write {}; changes will not survive a restart", file, e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    private static boolean bool(JsonObject json, String key, boolean fallback) {
        // A present key is converted with Gson's getAs accessors. A conversion that throws ends up
        // in load()'s catch, as do those in the two helpers below.
        return json.has(key) ? json.get(key).getAsBoolean() : fallback;
    }

    private static int integer(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    private static String string(JsonObject json, String key, String fallback) {
        return json.has(key) ? json.get(key).getAsString() : fallback;
    }

    private static List<String> strings(JsonObject json, String key) {
        // Called only when load() has found the key. A non-array value yields an empty list, which
        // then means no blocked entries.
        if (!json.get(key).isJsonArray()) {
            return List.of();
        }
        List<String> entries = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray(key)) {
            String entry = element.getAsString();
            if (!entries.contains(entry)) {
                entries.add(entry);
            }
        }
        // Duplicates are dropped before sorting, so a file listing "minecraft:lectern" twice loads
        // it once.
        entries.sort(Comparator.naturalOrder());
        return List.copyOf(entries);
    }

    private static List<class_2960> identifiers(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonArray()) {
            return List.of();
        }
        List<class_2960> ids = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray(key)) {
            class_2960 id = class_2960.method_12829(element.getAsString());
            // An entry for which class_2960.method_12829 returns null is logged and skipped, and
            // the rest of the array still loads.
            if (id == null) {
                LOGGER.warn("Skipping malformed item id '{}' in {}", element.getAsString(), key);
                continue;
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        ids.sort(Comparator.comparing(class_2960::toString));
        return List.copyOf(ids);
    }
}
