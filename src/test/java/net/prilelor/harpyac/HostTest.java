package net.prilelor.harpyac;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1799;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class HostTest {
    @Test
    void mainEntrypointRegistersTheCommand() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        assertEquals(10, server.runCommand(server.getCommandSource(), "ac timeout"));
    }

    @Test
    void dropMixinApplies() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        TransferRules.setTransferAllowed(false);
        class_3222 player = server.connect("Alex", false);
        player.method_31548().method_5447(0, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "stick")), 5));
        player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12975));
        assertEquals(5, player.method_6047().method_7947());
    }
}
