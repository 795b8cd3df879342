// Stand-in for Minecraft's ServerCommandSource: who runs a command, at what permission level, and where its output goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    private final String name;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3222 player, int level, String name, Consumer<class_2561> output) {
        this.server = server;
        this.player = player;
        this.level = level;
        this.name = name;
        this.output = output;
    }

    public boolean method_9259(int level) { return this.level >= level; }

    /** sendFeedback: to the source, and when asked to the other operators online. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 message = feedback.get();
        output.accept(message);
        if (broadcastToOps) {
            class_2561 notice = class_2561.method_43470("[" + name + ": " + message.getString() + "]");
            for (class_3222 operator : server.method_3760().method_14571()) {
                if (operator != player && operator.permissionLevel >= 2) {
                    operator.sendMessage(notice);
                }
            }
        }
    }

    public void sendError(class_2561 message) { output.accept(message); }

    public MinecraftServer method_9211() { return server; }
}
