/*
 * Keeps the config rules in the form used for lookups: item and block objects resolved from the
 * registries instead of id strings. Each setter rebuilds its collection and publishes it with one
 * volatile write. The query methods read whatever was last published. Entries that don't resolve
 * are dropped without a message.
 */
package net.prilelor.harpyac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * What this mod blocks, rebuilt from {@link HarpyacConfig} when the server starts.
 */
public final class TransferRules {

    private static volatile boolean transferAllowed = false;
    private static volatile Set<class_1792> containerAllowlist = Set.of();
    private static volatile Set<class_2248> stashBlocks = Set.of();
    private static volatile List<class_6862<class_2248>> stashTags = List.of();

    private TransferRules() {
    }

    public static boolean isTransferAllowed() {
        return transferAllowed;
    }

    public static void setTransferAllowed(boolean allowed) {
        transferAllowed = allowed;
    }

    public static void setContainerAllowlist(Collection<class_2960> ids) {
        Set<class_1792> items = new HashSet<>();
        for (class_2960 id : ids) {
            // Ids not found in class_7923.field_41178 give an empty Optional and are skipped.
            class_7923.field_41178.method_17966(id).ifPresent(items::add);
        }
        containerAllowlist = Set.copyOf(items);
    }

    public static void setStashBlocks(Collection<String> entries) {
        Set<class_2248> blocks = new HashSet<>();
        List<class_6862<class_2248>> tags = new ArrayList<>();
        for (String entry : entries) {
            // A leading '#' marks a tag, so "#minecraft:all_signs" becomes a tag for
            // minecraft:all_signs. Tags are kept unresolved and tested at query time. Plain ids
            // must already be present in class_7923.field_41175 when this runs, or they are
            // skipped.
            boolean tag = entry.startsWith("#");
            class_2960 id = class_2960.method_12829(tag ? entry.substring(1) : entry);
            if (id == null) {
                continue;
            }
            if (tag) {
                tags.add(class_6862.method_40092(class_7924.field_41254, id));
            } else if (class_7923.field_41175.method_10250(id)) {
                blocks.add(class_7923.field_41175.method_10223(id));
            }
        }
        stashBlocks = Set.copyOf(blocks);
        stashTags = List.copyOf(tags);
    }

    public static boolean isStashBlocked(class_2248 block) {
        if (stashBlocks.contains(block)) {
            return true;
        }
        // A local copy means the loop uses a single list even if setStashBlocks publishes a new
        // one in the meantime.
        List<class_6862<class_2248>> tags = stashTags;
        if (tags.isEmpty()) {
            return false;
        }
        // Tags are tested on the state returned by method_9564, not on the block object itself.
        class_2680 state = block.method_9564();
        for (class_6862<class_2248> tag : tags) {
            if (state.method_26164(tag)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllowedInContainers(class_1799 stack) {
        // An empty stack is never allowed, even if its item is on the allowlist.
        return !stack.method_7960() && containerAllowlist.contains(stack.method_7909());
    }
}
