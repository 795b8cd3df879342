// Stand-in for Fabric Loader: finds the fabric.mod.json files, applies their mixin configs and calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Host implements FabricLoader {
    private static Host instance;

    final String side;
    final HostClassLoader loader = new HostClassLoader(Host.class.getClassLoader());
    IMixinTransformer transformer;
    private final Set<String> modIds = new HashSet<>();
    private final Path gameDir = Path.of(System.getProperty("host.gameDir", "")).toAbsolutePath();

    private Host(String side) { this.side = side; }

    public static Host get() {
        if (instance == null) {
            throw new IllegalStateException("the host has not been booted");
        }
        return instance;
    }

    /** Boots once per JVM on the given side ("CLIENT" or "SERVER") and returns the loader the game runs in. */
    public static synchronized ClassLoader boot(String side) throws Exception {
        if (instance != null) {
            return instance.loader;
        }
        instance = new Host(side);
        Thread.currentThread().setContextClassLoader(instance.loader);
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                instance.modIds.add(mod.get("id").getAsString());
                strings(mod, "provides").forEach(instance.modIds::add);
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            // Each mixins entry must be a plain string here; Fabric Loader also takes objects
            // naming a config and an environment, and applies client-only configs only on the
            // client, while here every config is applied on both sides.
            strings(mod, "mixins").forEach(Mixins::addConfiguration);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (JsonObject mod : mods) {
            // Entrypoints are read only as class names built through a no-argument constructor;
            // Fabric Loader also accepts objects with a language adapter, and field or method
            // references.
            for (String main : entrypoints(mod, "main")) {
                ((ModInitializer) instance.create(main)).onInitialize();
            }
        }
        if (side.equals("CLIENT")) {
            for (JsonObject mod : mods) {
                for (String client : entrypoints(mod, "client")) {
                    ((ClientModInitializer) instance.create(client)).onInitializeClient();
                }
            }
        }
        return instance.loader;
    }

    private Object create(String className) throws Exception {
        return loader.loadClass(className).getDeclaredConstructor().newInstance();
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        return entrypoints == null ? List.of() : strings(entrypoints, kind);
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> values = new ArrayList<>();
        if (json.has(key)) {
            for (JsonElement element : json.getAsJsonArray(key)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    @Override
    public boolean isModLoaded(String id) { return modIds.contains(id); }

    @Override
    public Path getConfigDir() { return gameDir.resolve("config"); }
}
