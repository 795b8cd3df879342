package net.prilelor.harpyac;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** Test helper: starts servers as a server owner would, and names things by id. */
public final class Game {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("harpyac.json");
    /** Config keys that keep a test's players online and its transfers blocked. */
    public static final String QUIET = "'requireClientMod': false, 'transferAllowed': false";

    private Game() {
    }

    /** Writes config/harpyac.json ({@code '} for {@code "}) and starts a server, which reads it. */
    public static MinecraftServer start(String config) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config.replace('\'', '"'));
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    public static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_12829(id));
    }

    public static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_12829(id));
    }

    public static class_1799 stack(String id, int count) {
        return new class_1799(item(id), count);
    }
}
