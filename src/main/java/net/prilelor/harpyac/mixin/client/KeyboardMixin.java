/*
 * Watches raw key presses on the client and sends the server a DropGuidebookPayload with the slot
 * index when the drop key is pressed while a guidebook is the target. The guidebook is either the
 * main-hand item with no screen open, or the hovered slot in a LimitedInventoryScreen, which is
 * read through LimitedHandledScreenAccessor. The injection does not cancel, so the key press still
 * goes through normal handling after the payload is sent.
 */
package net.prilelor.harpyac.mixin.client;

import cat.rezelyn.watheextended.index.WatheExtendedItems;

import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedInventoryScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_304;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.prilelor.harpyac.network.DropGuidebookPayload;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {
    /**
     * Sentinel for no guidebook found; it sits below every slot index that can be sent.
     */
    @Unique
    private static final int NO_SLOT = -1;

    @Shadow
    @Final
    private class_310 field_1678;

    @Inject(method = "method_1466", at = @At("HEAD"))
    private void harpyac$detectGuidebookDrop(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (action != GLFW.GLFW_PRESS) return;

        // Events from any window other than the game's main window are ignored.
        if (window != field_1678.method_22683().method_4490()) return;
        // The player is read below, so key events with no player are skipped.
        if (field_1678.field_1724 == null) return;

        class_304 dropBinding = field_1678.field_1690.field_1869;
        class_3675.class_306 bound = KeyBindingHelper.getBoundKeyOf(dropBinding);
        // Compared against the key actually bound to drop, so rebinding is honoured.
        if (!harpyac$isBoundTo(bound, key, scancode)) return;

        class_437 screen = field_1678.field_1755;

        int slot = harpyac$guidebookSlot(screen);
        if (slot == NO_SLOT) return;
        // Nothing is sent if the payload cannot be sent on the current connection.
        if (!ClientPlayNetworking.canSend(DropGuidebookPayload.ID)) return;

        ClientPlayNetworking.send(new DropGuidebookPayload(slot));
    }

    @Unique
    private boolean harpyac$isBoundTo(class_3675.class_306 bound, int key, int scancode) {
        // Keys without a key code are matched by scancode
        if (key == class_3675.field_16237.method_1444()) return bound.method_1442() == class_3675.class_307.field_1671
            && bound.method_1444() == scancode;

        // Otherwise the binding must be a key-code binding with the same code, so a drop key bound
        // by scancode never matches an event that carries a key code.
        return bound.method_1442() == class_3675.class_307.field_1668 && bound.method_1444() == key;
    }

    @Unique
    private int harpyac$guidebookSlot(class_437 screen) {
        // With no screen open, the held stack decides, and the index sent is the selected
        // hotbar slot.
        if (screen == null) {
            if (field_1678.field_1724.method_6047().method_31574(WatheExtendedItems.GUIDEBOOK)) {
                return field_1678.field_1724.method_31548().field_7545;
            }
            return NO_SLOT;
        }

        if (screen instanceof LimitedInventoryScreen) {
            class_1735 hovered = ((LimitedHandledScreenAccessor) screen).getFocusedSlot();
            if (hovered == null) return NO_SLOT;
            if (!hovered.method_7677().method_31574(WatheExtendedItems.GUIDEBOOK)) return NO_SLOT;

            return hovered.method_34266();
        }

        return NO_SLOT;
    }
}
