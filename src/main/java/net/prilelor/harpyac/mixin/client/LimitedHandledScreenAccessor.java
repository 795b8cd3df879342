/*
 * Exposes the screen's private focusedSlot field so KeyboardMixin can read the hovered slot when
 * the drop key is pressed; client only.
 */
package net.prilelor.harpyac.mixin.client;

import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedHandledScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(LimitedHandledScreen.class)
public interface LimitedHandledScreenAccessor {
    @Accessor("focusedSlot")
    class_1735 getFocusedSlot();
}
