// Stand-in for Minecraft's ServerPlayerEntity: a connected player, its permission level and the messages it got.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public int permissionLevel;
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public class_3222(MinecraftServer server, GameProfile profile) { super(server.world, profile, new class_1661()); }

    public void sendMessage(class_2561 message) { messages.add(message.getString()); }

    public class_2168 getCommandSource() {
        // Here the level comes from the field, not Minecraft's operator list.
        return new class_2168(method_5682(), this, permissionLevel, method_7334().getName(), this::sendMessage);
    }
}
