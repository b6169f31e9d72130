package net.minecraft.client.gui;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;

/** Stand-in for the game's HUD, reduced to its crosshair. */
public class Gui {

    /** Draws the vanilla crosshair: a plain white plus at the centre. */
    public void extractCrosshair(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Where the real Mixin weaves in the mods' HEAD injections.
        if (FabricLoader.getInstance().cancelledAtHead(this, "extractCrosshair", graphics, deltaTracker)) {
            return;
        }
        int cx = graphics.guiWidth() / 2;
        int cy = graphics.guiHeight() / 2;
        graphics.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        graphics.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    }
}
