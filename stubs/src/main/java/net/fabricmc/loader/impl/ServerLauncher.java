// Stand-in for Fabric Loader's server launcher: boots the host on the server side, then starts the dedicated server.
package net.fabricmc.loader.impl;

public final class ServerLauncher {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = Host.boot("SERVER");
        Class.forName("net.minecraft.server.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
