// Stand-in for Minecraft's MinecraftServer: starts, ticks, connects players, runs commands and handles queued work.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 world = new class_1937(this);
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** The hosting player's name on an integrated server; null on a dedicated one. */
    public String hostName;
    private int ticks;
    private volatile boolean running;

    /** Builds the commands, then fires SERVER_STARTING and SERVER_STARTED. */
    public void start() {
        dispatcher.register(class_2170.method_9247("stop").requires(source -> source.method_9259(4)).executes(context -> {
            context.getSource().method_9226(() -> class_2561.method_43470("Stopping the server"), true);
            running = false;
            return 1;
        }));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public boolean isRunning() { return running; }

    /** Runs what was queued before this tick, then cooldowns, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        world.time++;
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.remove().run();
        }
        playerManager.method_14571().forEach(player -> player.method_7357().tick());
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Queues work for the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** A player joins, with or without the client mod. */
    public class_3222 connect(String name, boolean withClientMod) {
        class_3222 player = new class_3222(this, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        player.field_13987 = new class_3244(this, player, withClientMod);
        playerManager.players().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    /** Runs a command line for a source; an error goes back to the source and gives 0. */
    public int runCommand(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(e.getRawMessage() instanceof class_2561 text ? text : class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendError(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }

    /** The console: permission level 4, printing what it is told. */
    public class_2168 getCommandSource() {
        return new class_2168(this, null, 4, "Server", text -> System.out.println(text.getString()));
    }

    public boolean method_19466(GameProfile profile) { return profile.getName().equalsIgnoreCase(hostName); }

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }
}
