/*
 * Tests of the rules that keep items with a player while transfers are blocked. They cover clicks
 * in a 27-slot container screen, class_2846 drop actions, using an item on blocks listed in
 * itemStashBlockedBlocks, and taking items from a decorated pot with an empty hand. Each test
 * starts from QUIET, so transfers begin blocked. Three of the tests then show the same action
 * going through once the player is in creative mode, and two of those also show it going through
 * after TransferRules.setTransferAllowed(true).
 */
package net.prilelor.harpyac;

import static net.prilelor.harpyac.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import net.mehvahdjukaar.amendments.events.ModEvents;
import net.mehvahdjukaar.supplementaries.common.block.blocks.DoormatBlock;
import net.mehvahdjukaar.supplementaries.common.block.tiles.DoormatBlockTile;
import net.minecraft.HolderBlock;
import net.minecraft.SimpleInventory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_8172;
import net.minecraft.class_9062;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TransferTest {
    /** Container slots 0-26, then the player's main slots 27-53 and hotbar 54-62. */
    private static final int HOTBAR = 54;

    /**
     * Builds a hit on block (x, 0, 0) from the given side, which matches the stash test placing
     * its blocks along x at y = z = 0.
     */
    private static class_3965 hit(int x, class_2350 side) {
        return new class_3965(new class_2338(x, 0, 0), side);
    }

    /**
     * Connects an unflagged player named Tom and puts four of each listed item into inventory
     * slots from 0 upward. With no ids given, no slot is filled.
     */
    private static class_3222 playerWith(MinecraftServer server, String... hotbar) {
        class_3222 player = server.connect("Tom", false);
        for (int slot = 0; slot < hotbar.length; slot++) {
            player.method_31548().method_5447(slot, stack(hotbar[slot], 4));
        }
        return player;
    }

    @Test
    void blockedItemsDoNotEnterContainersOrLeaveTheScreen() throws Exception {
        // Only sticks are allowed in containers, so the apples in slots 0 and 2 must stay out
        // while the stick in slot 1 may go in.
        MinecraftServer server = start("{" + QUIET + ", 'containerAllowedItems': ['minecraft:stick']}");
        class_3222 player = playerWith(server, "minecraft:apple", "minecraft:stick", "minecraft:apple");
        SimpleInventory chest = new SimpleInventory(27);
        class_1703 screen = player.openContainer(chest);
        // Every click kind tried here, on the apple at HOTBAR, on container slots and on slot -999
        // (which lies outside the 0-62 range), must leave the chest as it was and drop nothing
        // into the world. All four apples end up in method_34255.
        screen.method_7593(HOTBAR, 0, class_1713.field_7794, player);
        screen.method_7593(5, 0, class_1713.field_7791, player);
        screen.method_7593(HOTBAR, 0, class_1713.field_7795, player);
        screen.method_7593(HOTBAR, 0, class_1713.field_7790, player);
        screen.method_7593(3, 0, class_1713.field_7790, player);
        screen.method_7593(4, 0, class_1713.field_7789, player);
        screen.method_7593(-999, 0, class_1713.field_7790, player);
        assertTrue(chest.method_5442());
        assertTrue(player.method_37908().droppedItems.isEmpty());
        assertEquals(4, screen.method_34255().method_7947());

        // The allowed stick goes from HOTBAR + 1 into chest slot 0 and may come back out. The last
        // click goes through the player's own playerScreenHandler rather than the chest screen,
        // and the stick is expected in inventory slot 0.
        screen.method_7593(HOTBAR + 1, 0, class_1713.field_7794, player);
        assertTrue(chest.method_5438(0).method_31574(item("minecraft:stick")));
        screen.method_7593(0, 0, class_1713.field_7794, player);
        assertTrue(chest.method_5442());
        player.playerScreenHandler.method_7593(0, 0, class_1713.field_7794, player);
        assertTrue(player.method_31548().method_5438(0).method_31574(item("minecraft:stick")));

        // In creative mode the click on slot 3 that was blocked before goes through, and after
        // setTransferAllowed(true) the apples from HOTBAR + 2 go in too. The test sums chest slots
        // 3 and 0 so the result is 4 + 4 = 8 whichever of the two slots the second four land in.
        player.creative = true;
        screen.method_7593(3, 0, class_1713.field_7790, player);
        player.creative = false;
        TransferRules.setTransferAllowed(true);
        screen.method_7593(HOTBAR + 2, 0, class_1713.field_7794, player);
        assertEquals(8, chest.method_5438(3).method_7947() + chest.method_5438(0).method_7947());
    }

    @Test
    void dropActionsAreIgnoredWhileBlocked() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 player = playerWith(server, "minecraft:apple");
        // While transfers are blocked, both drop actions leave all four apples in hand. The next
        // two actions, one in creative mode and one after transfers are allowed, each add one
        // entry to droppedItems, which gives the expected 2.
        player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12975));
        player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12970));
        assertEquals(4, player.method_6047().method_7947());
        player.creative = true;
        player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12975));
        player.creative = false;
        TransferRules.setTransferAllowed(true);
        player.field_13987.method_12066(new class_2846(class_2846.class_2847.field_12970));
        assertEquals(2, player.method_37908().droppedItems.size());
    }

    @Test
    void heldItemsAreNotStashedInListedBlocks() throws Exception {
        // The list mixes a plain id, a block tag marked by #, and a block from another mod. The
        // oak sign at x = 1 is covered through #minecraft:all_signs, while the campfire at x = 2
        // is not listed.
        MinecraftServer server = start("{" + QUIET + ", 'itemStashBlockedBlocks': ['minecraft:lectern', '#minecraft:all_signs',"
                + " 'supplementaries:doormat']}");
        class_3222 player = playerWith(server, "minecraft:apple");
        class_1937 world = player.method_37908();
        String[] blocks = {"minecraft:lectern", "minecraft:oak_sign", "minecraft:campfire", "supplementaries:doormat"};
        for (int x = 0; x < blocks.length; x++) {
            world.setBlock(new class_2338(x, 0, 0), block(blocks[x]));
        }
        class_3965 lectern = hit(0, class_2350.NORTH);
        // The lectern answers field_5811 through each path tried: the world's useBlock and both
        // amendments right-click handlers. The doormat's method_55765 answers field_47733, and the
        // hand still holds four apples.
        assertEquals(class_1269.field_5811, world.useBlock(player, class_1268.MAIN_HAND, lectern));
        world.useBlock(player, class_1268.MAIN_HAND, hit(1, class_2350.NORTH));
        assertEquals(class_1269.field_5811, ModEvents.onRightClickBlock(player, world, class_1268.MAIN_HAND, lectern));
        assertEquals(class_1269.field_5811, ModEvents.onRightClickBlockHP(player, world, class_1268.MAIN_HAND, lectern));
        DoormatBlock mat = (DoormatBlock) block("supplementaries:doormat");
        class_2338 matPos = new class_2338(3, 0, 0);
        assertEquals(class_9062.field_47733, mat.method_55765(player.method_6047(), mat.method_9564(), world, matPos, player,
                class_1268.MAIN_HAND, hit(3, class_2350.NORTH)));
        assertEquals(4, player.method_6047().method_7947());

        // The campfire, which is not listed, and the doormat used from field_11036 instead of
        // NORTH both take an item. The doormat's tile then reports method_5442 as false.
        world.useBlock(player, class_1268.MAIN_HAND, hit(2, class_2350.NORTH));
        mat.method_55765(player.method_6047(), mat.method_9564(), world, matPos, player, class_1268.MAIN_HAND,
                hit(3, class_2350.field_11036));
        assertFalse(((DoormatBlockTile) world.method_8321(matPos)).method_5442());
        // In creative mode even the listed lectern takes one apple, recorded in HolderBlock.held
        // at its position. With the campfire, the doormat and the lectern each taking one, 4 - 3 =
        // 1 apple is left in hand.
        player.creative = true;
        world.useBlock(player, class_1268.MAIN_HAND, lectern);
        assertEquals(1, ((HolderBlock) block("minecraft:lectern")).held.get(lectern.method_17777()).method_7947());
        assertEquals(1, player.method_6047().method_7947());
    }

    @Test
    void anEmptyHandTakesWhatIsInADecoratedPot() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 player = playerWith(server);
        player.method_31548().field_7545 = 2;
        class_2338 pos = new class_2338(0, 0, 0);
        class_3965 hit = new class_3965(pos, class_2350.NORTH);
        // The same use is tried on a pot in a fresh class_1937 built with null and on a pot in the
        // player's world. Each pot holds 16 sticks, the player holds nothing and field_7545 is 2.
        // Afterwards the pot in the player's world is empty, its lastWobble is field_46664, and
        // the 16 sticks are in inventory slot 0.
        for (class_1937 world : new class_1937[] {new class_1937(null), player.method_37908()}) {
            world.setBlock(pos, block("minecraft:decorated_pot"));
            ((class_8172) world.method_8321(pos)).method_54077(stack("minecraft:stick", 16));
            assertEquals(class_1269.field_5812, world.useBlock(player, class_1268.MAIN_HAND, hit));
        }
        class_8172 pot = (class_8172) player.method_37908().method_8321(pos);
        assertTrue(pot.method_54079().method_7960());
        assertEquals(class_8172.class_8837.field_46664, pot.lastWobble);
        assertEquals(16, player.method_31548().method_5438(0).method_7947());
    }
}
