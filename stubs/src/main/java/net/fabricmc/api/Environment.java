// Stand-in for Fabric Loader's Environment annotation; the host loads such classes on either side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
