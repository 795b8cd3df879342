// Stand-in for wathe's LimitedHandledScreen: a screen with slots, one of which the mouse may be over.
package dev.doctor4t.wathe.client.gui.screen.ingame;

import net.minecraft.class_1735;
import net.minecraft.class_437;

public class LimitedHandledScreen extends class_437 {
    protected class_1735 focusedSlot;
}
