package net.prilelor.harpyac.game;

import dev.doctor4t.wathe.api.Role;
import dev.doctor4t.wathe.cca.GameWorldComponent;

import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import org.agmas.noellesroles.AbilityPlayerComponent;
import org.agmas.noellesroles.Noellesroles;
import org.agmas.noellesroles.morphling.MorphlingPlayerComponent;
import org.agmas.noellesroles.packet.GuessC2SPacket;
import org.agmas.noellesroles.packet.MorphC2SPacket;
import org.agmas.noellesroles.packet.SwapperC2SPacket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drops ability packets that arrive while the ability is still on cooldown.
 *
 * Each handler is already registered as a global receiver, so it is replaced with one
 * that decides whether to call the original.
 */
public final class AbilityCooldownFix {

    private static final Logger LOGGER = LoggerFactory.getLogger("harpyac");

    private AbilityCooldownFix() {
    }

    /**
     * Guards are installed at server start. A receiver that is not registered by then stays
     * unguarded, and guard logs a warning for it.
     */
    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            guard(GuessC2SPacket.ID, "guess", AbilityCooldownFix::canGuess);

            // Sleeping swap targets are woken before the swap runs.
            guard(SwapperC2SPacket.ID, "swap", AbilityCooldownFix::canSwap, AbilityCooldownFix::swapAwake);

            guard(MorphC2SPacket.ID, "morph", AbilityCooldownFix::canMorph);
        });
    }

    /**
     * Replaces the receiver for {@code id} with a guarded one that only calls the original
     * when {@code allowed} passes.
     *
     * {@code unregisterGlobalReceiver} hands back the handler without its payload type,
     * hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void guard(class_8710.class_9154<T> id,
                                                     String ability,
                                                     Predicate<class_3222> allowed,
                                                     Around<T> around) {
        // The original is unregistered first so that the guarded receiver below can take its place
        // under the same id.
        ServerPlayNetworking.PlayPayloadHandler<?> erased = ServerPlayNetworking.unregisterGlobalReceiver(id.comp_2242());
        // Null means nothing was registered for this id, so no guard is installed.
        if (erased == null) {
            LOGGER.warn("[harpyac] nothing was handling {}, {} cooldown is NOT being enforced", id.comp_2242(), ability);
            return;
        }
        ServerPlayNetworking.PlayPayloadHandler<T> original = (ServerPlayNetworking.PlayPayloadHandler<T>) erased;

        ServerPlayNetworking.registerGlobalReceiver(id, (payload, context) -> {
            class_3222 player = context.player();
            // A rejected packet is dropped with only a log line, and the original handler never
            // sees it.
            if (!allowed.test(player)) {
                LOGGER.info("[harpyac] rejected {} from {}: still on cooldown", ability, player.method_7334().getName());
                return;
            }

            // The wrapper decides whether and when the original runs. Not calling the Runnable
            // drops the packet.
            around.run(payload, player, () -> original.receive(payload, context));
        });
    }

    private static <T extends class_8710> void guard(class_8710.class_9154<T> id,
                                                     String ability,
                                                     Predicate<class_3222> allowed) {
        // This is the plain guard: once the check passes, the original runs unchanged.
        guard(id, ability, allowed, (payload, sender, original) -> original.run());
    }

    /**
     * Wakes either swap target that is sleeping before swapping. If nobody was woken, or either
     * target cannot be resolved, the swap runs as is.
     */
    private static void swapAwake(SwapperC2SPacket packet, class_3222 sender, Runnable swap) {
        class_1937 world = sender.method_37908();
        // The non-short-circuit | makes sure the second target is woken even when the first one
        // was.
        boolean wokeSomeone = wakeUp(world, packet.player()) | wakeUp(world, packet.player2());
        if (!wokeSomeone) {
            swap.run();
            return;
        }

        class_3222 first = target(world, packet.player());
        class_3222 second = target(world, packet.player2());
        // If either target is missing or not in empty space, this falls back to the plain swap
        // without repositioning.
        if (first == null || second == null || !world.method_17892(first)
                || !world.method_17892(second)) {
            swap.run();
            return;
        }

        // Positions are taken after waking and before the swap, then each target is sent
        // to where the other one stood.
        class_243 firstPos = first.method_19538();
        class_243 secondPos = second.method_19538();

        swap.run();

        first.method_5859(secondPos.field_1352, secondPos.field_1351, secondPos.field_1350);
        second.method_5859(firstPos.field_1352, firstPos.field_1351, firstPos.field_1350);
    }

    /**
     * Wakes the player with this UUID if they are sleeping, and returns whether it did.
     */
    private static boolean wakeUp(class_1937 world, UUID uuid) {
        class_3222 target = target(world, uuid);
        if (target != null && target.method_6113()) {
            target.method_7358(true, true);
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null UUID, or when the entity found is not a class_3222.
     */
    private static class_3222 target(class_1937 world, UUID uuid) {
        if (uuid == null) {
            return null;
        }
        return world.method_18470(uuid) instanceof class_3222 player ? player : null;
    }

    @FunctionalInterface
    private interface Around<T> {
        void run(T payload, class_3222 player, Runnable original);
    }

    /**
     * Players without the guesser role always pass. A cooldown of zero or below counts as ready.
     */
    private static boolean canGuess(class_3222 player) {
        if (!isRole(player, Noellesroles.GUESSER)) {
            return true;
        }

        return AbilityPlayerComponent.KEY.get(player).cooldown <= 0;
    }

    /**
     * Players without the swapper role always pass. A cooldown of zero or below counts as ready.
     */
    private static boolean canSwap(class_3222 player) {
        if (!isRole(player, Noellesroles.SWAPPER)) {
            return true;
        }

        return AbilityPlayerComponent.KEY.get(player).cooldown <= 0;
    }

    /**
     * Only a morph-tick value of exactly zero passes. Any other value, negative included, rejects.
     */
    private static boolean canMorph(class_3222 player) {
        if (!isRole(player, Noellesroles.MORPHLING)) {
            return true;
        }

        return MorphlingPlayerComponent.KEY.get(player).getMorphTicks() == 0;
    }

    private static boolean isRole(class_3222 player, Role role) {
        return GameWorldComponent.KEY.get(player.method_37908()).isRole(player, role);
    }
}
