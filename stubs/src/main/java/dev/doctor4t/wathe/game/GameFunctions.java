// Stand-in for wathe's GameFunctions: who is still in the game, starting a game, and the kill path.
package dev.doctor4t.wathe.game;

import dev.doctor4t.wathe.api.event.AllowPlayerDeath;
import dev.doctor4t.wathe.api.event.GameEvents;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class GameFunctions {
    public static boolean isPlayerAliveAndSurvival(class_1657 player) {
        return player.isAlive() && !player.method_7337();
    }

    public static void startGame(class_2960 gameMode) { GameEvents.ON_GAME_START.invoker().onGameStart(gameMode); }

    /** Kills the victim unless a listener refuses the death; whether it died. */
    public static boolean killPlayer(class_1657 victim, class_1657 killer, class_2960 deathReason) {
        if (!AllowPlayerDeath.EVENT.invoker().allowDeath(victim, killer, deathReason)) {
            return false;
        }
        victim.health = 0;
        return true;
    }
}
