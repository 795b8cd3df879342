// Stand-in for Minecraft's World: block states and block entities by position, time, and the items thrown into it.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    final MinecraftServer server;
    private final Map<class_2338, class_2680> states = new ConcurrentHashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new ConcurrentHashMap<>();
    public final List<class_1799> droppedItems = new CopyOnWriteArrayList<>();
    public long time;

    /** A server's world, or with no server a client's. */
    public class_1937(MinecraftServer server) {
        this.server = server;
        this.field_9236 = server == null;
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        states.put(pos, block.method_9564());
        class_2586 blockEntity = block.createBlockEntity();
        if (blockEntity != null) {
            blockEntities.put(pos, blockEntity);
        }
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** getBlockState: air where nothing was placed. */
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", "air")).method_9564());
    }

    /** playSound: the stand-in plays nothing. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** emitGameEvent: nothing listens in the stand-in. */
    public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {
    }

    public long method_8510() { return time; }

    public class_1657 method_18470(UUID uuid) {
        return server == null ? null : server.method_3760().method_14602(uuid);
    }

    /** isSpaceEmpty: no block stands where the entity is. */
    public boolean method_17892(class_1297 entity) {
        class_243 pos = entity.method_19538();
        return !states.containsKey(new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350)));
    }

    /** What a player's use of a block does, as the server's interaction manager runs it. */
    public class_1269 useBlock(class_1657 player, class_1268 hand, class_3965 hit) {
        class_2680 state = method_8320(hit.method_17777());
        class_9062 result = state.method_55780(player.method_5998(hand), this, player, hand, hit);
        if (result == class_9062.SUCCESS) {
            return class_1269.field_5812;
        }
        if (result == class_9062.field_47731 && hand == class_1268.MAIN_HAND) {
            return state.onUse(this, player, hit);
        }
        return class_1269.field_5811;
    }
}
