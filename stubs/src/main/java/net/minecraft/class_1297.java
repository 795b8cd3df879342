// Stand-in for Minecraft's Entity: an id, a world and a position.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final UUID uuid;
    private final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() { return uuid; }

    public class_1937 method_37908() { return world; }

    public MinecraftServer method_5682() { return world.server; }

    public class_243 method_19538() { return pos; }

    /**
     * Only the position is stored here; Minecraft's Entity also updates its bounding box.
     */
    public void method_5859(double x, double y, double z) { pos = new class_243(x, y, z); }
}
