/*
 * Lets a heartbreak death go through only after a lover partner is out, and at most once per
 * player per game. Connection events record whether each player left while already out, and game
 * start clears the per-game heartbreak record. The death listener runs in its own phase and reads
 * both sets, through partnerWasMurdered, for deaths with the broken-heart reason. Both sets are
 * shared between the event callbacks and use concurrent key sets.
 */
package net.prilelor.harpyac.game;

import dev.doctor4t.wathe.api.event.AllowPlayerDeath;
import dev.doctor4t.wathe.api.event.GameEvents;
import dev.doctor4t.wathe.game.GameFunctions;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.agmas.harpymodloader.component.WorldModifierComponent;

import pro.fazeclan.river.stupid_express.constants.SEModifiers;

public final class LoversFix {
    private static final class_2960 BROKEN_HEART = class_2960.method_60655("stupid_express", "broken_heart");
    private static final class_2960 LAST_SAY = class_2960.method_60655("harpyac", "last_say");

    /**
     * Players who were not alive in survival when they disconnected; rejoining or leaving alive
     * removes them, so this only matters for lovers who are offline.
     */
    private static final Set<UUID> eliminatedWhenTheyLeft = ConcurrentHashMap.newKeySet();
    /**
     * Players whose heartbreak death has already been allowed in the current game.
     */
    private static final Set<UUID> brokenHearted = ConcurrentHashMap.newKeySet();

    private LoversFix() {
    }

    public static void register() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (GameFunctions.isPlayerAliveAndSurvival(player)) {
                eliminatedWhenTheyLeft.remove(player.method_5667());
            } else {
                eliminatedWhenTheyLeft.add(player.method_5667());
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                eliminatedWhenTheyLeft.remove(handler.method_32311().method_5667()));
        GameEvents.ON_GAME_START.register(mode -> brokenHearted.clear());

        // This listener's phase is ordered after the default phase.
        AllowPlayerDeath.EVENT.addPhaseOrdering(Event.DEFAULT_PHASE, LAST_SAY);
        AllowPlayerDeath.EVENT.register(LAST_SAY, (victim, killer, deathReason) -> {
            if (!BROKEN_HEART.equals(deathReason)) {
                return true;
            }

            // A heartbreak death is allowed once per player per game, and only when a
            // partner is already out.
            if (brokenHearted.contains(victim.method_5667())) {
                return false;
            }
            if (!partnerWasMurdered(victim)) {
                return false;
            }

            // Recorded only after both checks pass, so a rejected attempt does not use up the one
            // allowed heartbreak.
            brokenHearted.add(victim.method_5667());
            return true;
        });
    }

    /**
     * Whether any other lover has been eliminated, counting those who left while already out.
     */
    private static boolean partnerWasMurdered(class_1657 victim) {
        MinecraftServer server = victim.method_5682();
        if (server == null) {
            // With no server to look partners up, the check passes and the heartbreak death is
            // allowed.
            return true;
        }

        WorldModifierComponent roles = WorldModifierComponent.KEY.get(victim.method_37908());
        for (UUID uuid : roles.getAllWithModifier(SEModifiers.LOVERS)) {
            if (uuid.equals(victim.method_5667())) {
                continue;
            }

            class_3222 partner = server.method_3760().method_14602(uuid);
            // An online partner counts as out when not alive in survival; an offline partner
            // counts only if they left while already out, so a lover who disconnected alive still
            // counts as in.
            boolean eliminated = (partner != null)
                    ? !GameFunctions.isPlayerAliveAndSurvival(partner)
                    : eliminatedWhenTheyLeft.contains(uuid);
            if (eliminated) {
                return true;
            }
        }

        return false;
    }

}
