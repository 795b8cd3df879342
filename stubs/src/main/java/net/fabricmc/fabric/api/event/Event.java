// Stand-in for Fabric API's Event: listeners grouped in ordered phases, called through invoker().
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final Function<List<T>, T> combiner;
    private final List<class_2960> phases = new ArrayList<>(List.of(DEFAULT_PHASE));
    private final Map<class_2960, List<T>> listeners = new HashMap<>();

    /** The combiner turns the listeners, in phase order, into the one invoker. */
    public Event(Function<List<T>, T> combiner) { this.combiner = combiner; }

    public synchronized T invoker() {
        List<T> ordered = new ArrayList<>();
        for (class_2960 phase : phases) {
            ordered.addAll(listeners.getOrDefault(phase, List.of()));
        }
        return combiner.apply(ordered);
    }

    public void register(T listener) { register(DEFAULT_PHASE, listener); }

    public synchronized void register(class_2960 phase, T listener) {
        addPhase(phase);
        listeners.computeIfAbsent(phase, key -> new ArrayList<>()).add(listener);
    }

    /** Moves the second phase after the first when it stands before it. */
    public synchronized void addPhaseOrdering(class_2960 first, class_2960 second) {
        addPhase(first);
        addPhase(second);
        if (phases.indexOf(second) < phases.indexOf(first)) {
            phases.remove(second);
            phases.add(phases.indexOf(first) + 1, second);
        }
    }

    private void addPhase(class_2960 phase) {
        if (!phases.contains(phase)) {
            phases.add(phase);
        }
    }
}
