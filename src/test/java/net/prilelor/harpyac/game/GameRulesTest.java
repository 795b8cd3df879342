/*
 * Tests of game rules layered over wathe and the role mods. They cover a medical kit's cooldown
 * that stays with the stack, a heartbreak death among lovers that is allowed once per game, one
 * lockpick per necromancer assignment, ability payloads refused while on cooldown, and weapon
 * payloads that need the weapon held and ready. Payloads enter through the player's connection,
 * and each send advances the server by one tick so that the handler runs before the next
 * assertion.
 */
package net.prilelor.harpyac.game;

import static net.prilelor.harpyac.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.game.GameFunctions;
import dev.doctor4t.wathe.index.WatheItems;
import dev.doctor4t.wathe.network.WatheServerReceivers.GunShot;
import dev.doctor4t.wathe.network.WatheServerReceivers.KnifeStab;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.BsXinQin.kinswathe.KinsWathe;
import org.agmas.harpymodloader.Harpymodloader;
import org.agmas.harpymodloader.component.WorldModifierComponent;
import org.agmas.noellesroles.AbilityPlayerComponent;
import org.agmas.noellesroles.Noellesroles;
import org.agmas.noellesroles.morphling.MorphlingPlayerComponent;
import org.agmas.noellesroles.packet.GuessC2SPacket;
import org.agmas.noellesroles.packet.MorphC2SPacket;
import org.agmas.noellesroles.packet.SwapperC2SPacket;
import org.junit.jupiter.api.Test;

import pro.fazeclan.river.stupid_express.constants.SEModifiers;
import pro.fazeclan.river.stupid_express.constants.SERoles;

class GameRulesTest {
    /**
     * The death reason passed to killPlayer for every heartbreak case.
     */
    private static final class_2960 BROKEN_HEART = class_2960.method_60655("stupid_express", "broken_heart");

    /** A payload from a player's client, handled on the next tick. */
    private static void send(MinecraftServer server, class_3222 player, class_8710 payload) {
        // The payload is handled only on the next tick, so this tick must come before the caller
        // checks anything.
        player.field_13987.receivePacket(payload);
        tick(server, 1);
    }

    /**
     * The patient is set to 1 health first so that a successful heal shows as a rise. The kit
     * item's method_7847 is then called with the patient and the main hand.
     */
    private static class_1269 heal(class_3222 user, class_1799 kit, class_3222 patient) {
        patient.health = 1;
        return kit.method_7909().method_7847(kit, user, patient, class_1268.MAIN_HAND);
    }

    @Test
    void aMedicalKitStackKeepsItsCooldownWhoeverHoldsIt() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 medic = server.connect("Medic", false);
        class_3222 other = server.connect("Other", false);
        class_1799 kit = new class_1799(KinsWathe.MEDICAL_KIT, 1);
        // The first heal brings Other up to 20. The same stack then answers field_5814 when Other
        // uses it on Medic, and Medic stays at 1, because the wait belongs to the stack rather
        // than to its first user.
        assertEquals(class_1269.field_5812, heal(medic, kit, other));
        assertEquals(20, other.health);
        assertEquals(class_1269.field_5814, heal(other, kit, medic));
        assertEquals(1, medic.health);

        // Ten ticks after the stack goes into Other's slot 3, remaining reads 800 - 10 = 790, so
        // the wait keeps counting down while someone else holds the kit.
        other.method_31548().method_5447(3, kit);
        tick(server, 10);
        assertEquals(800 - 10, other.method_7357().remaining(KinsWathe.MEDICAL_KIT));

        class_1799 farOut = new class_1799(KinsWathe.MEDICAL_KIT, 1);
        // A fresh stack whose custom data puts harpyac_ready_at 5000 ticks past
        // server.world.method_8510() still heals. A value written that far ahead is expected not
        // to hold the kit back.
        farOut.method_57379(class_9334.field_49628, class_9279.field_49302.method_57451(nbt ->
                nbt.method_10544("harpyac_ready_at", server.world.method_8510() + 5000)));
        assertEquals(class_1269.field_5812, heal(server.connect("Third", false), farOut, medic));
    }

    @Test
    void aHeartbreakDeathWaitsForAnotherLoverAndComesOncePerGame() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 juliet = server.connect("Juliet", false);
        class_3222 romeo = server.connect("Romeo", false);
        class_3222 paris = server.connect("Paris", false);
        for (class_3222 lover : new class_3222[] {juliet, romeo, paris}) {
            WorldModifierComponent.KEY.get(server.world).addModifier(lover.method_5667(), SEModifiers.LOVERS);
        }
        GameFunctions.startGame(class_2960.method_60655("wathe", "murder"));
        // Juliet's heartbreak is refused while Romeo is alive, allowed once Paris stabs him, and
        // refused a second time in the same game even after she is healed to 20. In the next game,
        // after method_52396(null) on Romeo's connection, the heartbreak is allowed at once.
        assertFalse(GameFunctions.killPlayer(juliet, null, BROKEN_HEART));
        assertTrue(GameFunctions.killPlayer(romeo, paris, class_2960.method_60655("wathe", "knife_stab")));
        assertTrue(GameFunctions.killPlayer(juliet, null, BROKEN_HEART));
        juliet.health = 20;
        assertFalse(GameFunctions.killPlayer(juliet, null, BROKEN_HEART));
        GameFunctions.startGame(class_2960.method_60655("wathe", "murder"));
        romeo.field_13987.method_52396(null);
        assertTrue(GameFunctions.killPlayer(juliet, null, BROKEN_HEART));
    }

    @Test
    void eachNecromancerAssignmentGivesOneLockpick() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 player = server.connect("Nec", false);
        Harpymodloader.assignRole(player, SERoles.NECROMANCER);
        Harpymodloader.assignRole(player, Noellesroles.SWAPPER);
        Harpymodloader.assignRole(player, SERoles.NECROMANCER);
        class_1661 inventory = player.method_31548();
        // Two necromancer assignments, with a swapper assignment between them, give 2 items across
        // slots 0 and 1, with a lockpick in slot 0.
        assertEquals(2, inventory.method_5438(0).method_7947() + inventory.method_5438(1).method_7947());
        assertTrue(inventory.method_5438(0).method_31574(WatheItems.LOCKPICK));
    }

    @Test
    void abilityPayloadsOnCooldownNeverReachNoellesroles() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 guesser = server.connect("Guesser", true);
        class_3222 swapper = server.connect("Swapper", true);
        class_3222 morphling = server.connect("Morphling", true);
        class_3222 sleeper = server.connect("Sleeper", false);
        GameWorldComponent roles = GameWorldComponent.KEY.get(server.world);
        roles.addRole(guesser, Noellesroles.GUESSER);
        roles.addRole(swapper, Noellesroles.SWAPPER);
        roles.addRole(morphling, Noellesroles.MORPHLING);
        roles.addRole(sleeper, Noellesroles.MORPHLING);
        // With the guesser's cooldown at 5 its guess is refused, and with morphTicks at -1 the
        // morph gets no disguise. Sleeper therefore lives, and no disguise is set.
        AbilityPlayerComponent.KEY.get(guesser).cooldown = 5;
        send(server, guesser, new GuessC2SPacket(sleeper.method_5667(), Noellesroles.MORPHLING.identifier()));
        MorphlingPlayerComponent.KEY.get(morphling).morphTicks = -1;
        send(server, morphling, new MorphC2SPacket(guesser.method_5667()));
        assertTrue(sleeper.isAlive());
        assertNull(MorphlingPlayerComponent.KEY.get(morphling).disguise);

        // Once the cooldown is 0 the same guess kills Sleeper. Sleeper's own morph, sent with its
        // morphTicks left untouched, then takes the guesser's id as its disguise.
        AbilityPlayerComponent.KEY.get(guesser).cooldown = 0;
        send(server, guesser, new GuessC2SPacket(sleeper.method_5667(), Noellesroles.MORPHLING.identifier()));
        send(server, sleeper, new MorphC2SPacket(guesser.method_5667()));
        assertFalse(sleeper.isAlive());
        assertEquals(guesser.method_5667(), MorphlingPlayerComponent.KEY.get(sleeper).disguise);

        // Sleeper is set back to 20 health, put to sleep and moved to (5, 64, 5). The swap wakes
        // it and exchanges the two positions, so the guesser reads 5 and Sleeper reads 0.
        sleeper.health = 20;
        sleeper.sleeping = true;
        sleeper.method_5859(5, 64, 5);
        send(server, swapper, new SwapperC2SPacket(sleeper.method_5667(), guesser.method_5667()));
        assertFalse(sleeper.method_6113());
        assertEquals(5, guesser.method_19538().field_1352);
        assertEquals(0, sleeper.method_19538().field_1352);
        // The second swap leaves the guesser at 5, while the guess sent right after by the swapper
        // kills the guesser.
        send(server, swapper, new SwapperC2SPacket(sleeper.method_5667(), guesser.method_5667()));
        send(server, swapper, new GuessC2SPacket(guesser.method_5667(), Noellesroles.GUESSER.identifier()));
        assertEquals(5, guesser.method_19538().field_1352);
        assertFalse(guesser.isAlive());
    }

    @Test
    void weaponPayloadsNeedTheWeaponInHandAndReady() throws Exception {
        MinecraftServer server = start("{" + QUIET + "}");
        class_3222 killer = server.connect("Killer", true);
        class_3222 victim = server.connect("Victim", false);
        class_1661 inventory = killer.method_31548();
        // With only a revolver, and that in OFF_HAND, neither the stab nor the shot kills.
        inventory.method_5447(class_1661.OFF_HAND, new class_1799(WatheItems.REVOLVER, 1));
        send(server, killer, new KnifeStab(victim.method_5667()));
        send(server, killer, new GunShot(victim.method_5667()));
        assertTrue(victim.isAlive());

        inventory.method_5447(class_1661.OFF_HAND, new class_1799(WatheItems.KNIFE, 1));
        inventory.method_5447(0, new class_1799(WatheItems.REVOLVER, 1));
        // With the revolver in slot 0 and the knife in OFF_HAND, the first shot kills and an
        // immediate second shot does not. The knife then stabs once, and a second stab right after
        // fails while method_7904 for wathe:knife reads true.
        send(server, killer, new GunShot(victim.method_5667()));
        assertFalse(victim.isAlive());
        victim.health = 20;
        send(server, killer, new GunShot(victim.method_5667()));
        assertTrue(victim.isAlive());
        send(server, killer, new KnifeStab(victim.method_5667()));
        assertFalse(victim.isAlive());
        victim.health = 20;
        send(server, killer, new KnifeStab(victim.method_5667()));
        assertTrue(victim.isAlive() && killer.method_7357().method_7904(item("wathe:knife")));
    }
}
