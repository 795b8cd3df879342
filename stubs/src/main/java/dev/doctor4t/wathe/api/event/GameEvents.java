// Stand-in for wathe's GameEvents.
package dev.doctor4t.wathe.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;

public final class GameEvents {
    public static final Event<OnGameStart> ON_GAME_START = new Event<>(listeners -> gameMode ->
            listeners.forEach(listener -> listener.onGameStart(gameMode)));

    @FunctionalInterface
    public interface OnGameStart {
        void onGameStart(class_2960 gameMode);
    }
}
