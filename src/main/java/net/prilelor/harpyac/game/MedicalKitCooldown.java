package net.prilelor.harpyac.game;

import dev.doctor4t.wathe.game.GameConstants;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Stores when a stack's item cooldown ends in its custom data and, every
 * {@link #SYNC_INTERVAL} ticks, reapplies the remaining cooldown to any held stack
 * whose item is not on cooldown.
 */
public final class MedicalKitCooldown {
    /**
     * Holds the world game time at which the stack becomes usable again.
     */
    private static final String READY_AT_KEY = "harpyac_ready_at";
    /**
     * Sentinel for a missing stamp. A stored value of Long.MIN_VALUE reads the same way.
     */
    private static final long NOT_STAMPED = Long.MIN_VALUE;

    /**
     * Reapplied cooldowns can lag by up to this many ticks.
     */
    private static final int SYNC_INTERVAL = 10;

    private MedicalKitCooldown() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(MedicalKitCooldown::syncHolders);
    }

    /**
     * Whether the cooldown stamped on this stack has not yet run out.
     */
    public static boolean isOnCooldown(class_1937 world, class_1799 stack) {
        return remainingTicks(world, stack) > 0;
    }

    /**
     * Stamps the stack as ready again one full item cooldown from now.
     */
    public static void stamp(class_1937 world, class_1799 stack) {
        // The existing custom data is copied and extended, so other keys on the stack are kept.
        // For example, at time 1000 with a 200-tick cooldown, 1200 is stored.
        class_9279 existing = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_9279 data = existing.method_57451(nbt -> nbt.method_10544(READY_AT_KEY,
                world.method_8510() + cooldownTicks(stack)));
        stack.method_57379(class_9334.field_49628, data);
    }

    private static void syncHolders(MinecraftServer server) {
        if (server.method_3780() % SYNC_INTERVAL != 0) {
            return;
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            class_1661 inventory = player.method_31548();
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                // Cooldowns are kept per item. Once one stack reapplies its cooldown, later stacks
                // of the same item are skipped.
                if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) {
                    continue;
                }

                int remaining = remainingTicks(player.method_37908(), stack);
                if (remaining > 0) {
                    player.method_7357().method_7906(stack.method_7909(), remaining);
                }
            }
        }
    }

    private static int remainingTicks(class_1937 world, class_1799 stack) {
        long readyAt = readReadyAt(stack);
        if (readyAt == NOT_STAMPED) {
            return 0;
        }

        // Ready at 1200, time 1050 and a 200-tick cooldown give 150. Ready at 5000 gives 3950,
        // which is above the cooldown, so the result is 0. That bound also keeps the int cast in
        // range.
        long remaining = readyAt - world.method_8510();
        if (remaining <= 0) {
            return 0;
        }

        // A stamp further out than one full cooldown is ignored.
        return remaining <= cooldownTicks(stack) ? (int) remaining : 0;
    }

    /**
     * Missing custom data and a missing key both read as unstamped.
     */
    private static long readReadyAt(class_1799 stack) {
        class_9279 custom = stack.method_57824(class_9334.field_49628);
        if (custom == null) {
            return NOT_STAMPED;
        }

        class_2487 nbt = custom.method_57463();
        return nbt.method_10545(READY_AT_KEY) ? nbt.method_10537(READY_AT_KEY) : NOT_STAMPED;
    }

    /**
     * Items missing from ITEM_COOLDOWNS fall back to GameConstants.getInTicks(1, 0).
     */
    private static int cooldownTicks(class_1799 stack) {
        return GameConstants.ITEM_COOLDOWNS.getOrDefault(stack.method_7909(), GameConstants.getInTicks(1, 0));
    }
}
