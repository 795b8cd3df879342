// Stand-in for Minecraft's dedicated server main: starts the server, ticks it 20 times a second and runs console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Main {
    /**
     * Unlike Minecraft's Main, this ignores its arguments, reads no properties or EULA, and runs
     * the tick loop on the calling thread.
     */
    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = new MinecraftServer();
        server.start();
        System.out.println("Done! Type a command, or stop to end the server.");
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    String command = line.trim();
                    if (!command.isEmpty()) {
                        server.execute(() -> server.runCommand(server.getCommandSource(), command));
                    }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }, "Server console handler");
        console.setDaemon(true);
        console.start();
        while (server.isRunning()) {
            long next = System.nanoTime() + 50_000_000L;
            server.tick();
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
    }
}
