// Stand-in for Fabric Loader's FabricLoader: answers from the mods the host found.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Host;

public interface FabricLoader {
    static FabricLoader getInstance() { return Host.get(); }

    boolean isModLoaded(String id);

    Path getConfigDir();
}
