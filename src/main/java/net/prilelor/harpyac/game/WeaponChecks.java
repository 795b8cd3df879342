package net.prilelor.harpyac.game;

import dev.doctor4t.wathe.index.WatheItems;
import dev.doctor4t.wathe.index.tag.WatheItemTags;
import dev.doctor4t.wathe.item.KnifeItem;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side checks that a player sending a stab or shot is holding the weapon
 * and that it is not on cooldown.
 */
public final class WeaponChecks {
    private static final Logger LOGGER = LoggerFactory.getLogger("harpyac");

    private WeaponChecks() {
    }

    /** Whether a stab payload from this player should reach the game. */
    public static boolean canStab(class_3222 player) {
        // A knife in either hand counts.
        if (!isHoldingKnife(player)) {
            reject(player, "knife stab", "not holding a knife");
            return false;
        }

        // The cooldown is read for WatheItems.KNIFE. A rejection here is not logged, unlike the
        // holding check.
        return !player.method_7357().method_7904(WatheItems.KNIFE);
    }

    /** Whether a shoot packet from this player should reach the game. */
    public static boolean canShoot(class_3222 player) {
        // Only the main hand counts for guns.
        class_1799 inHand = player.method_6047();
        if (!inHand.method_31573(WatheItemTags.GUNS)) {
            reject(player, "gun shot", "not holding a gun");
            return false;
        }

        // The cooldown is read for the held gun's own item. This rejection is not logged.
        return !player.method_7357().method_7904(inHand.method_7909());
    }

    private static boolean isHoldingKnife(class_3222 player) {
        return isKnife(player.method_6047()) || isKnife(player.method_6079());
    }

    private static boolean isKnife(class_1799 stack) {
        return stack.method_7909() instanceof KnifeItem;
    }

    private static void reject(class_3222 player, String action, String reason) {
        LOGGER.info("[harpyac] rejected {} from {}: {}", action, player.method_7334().getName(), reason);
    }
}
