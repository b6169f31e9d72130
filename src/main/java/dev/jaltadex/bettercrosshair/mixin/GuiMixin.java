/*
 * Runs at the start of the game's crosshair method and, when the config is enabled, draws the
 * custom crosshair at the GUI center through the graphics fill method, then cancels the game's own
 * drawing. The targeted state comes from whether the client has a picked entity.
 */
package dev.jaltadex.bettercrosshair.mixin;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;
import dev.jaltadex.bettercrosshair.hud.CrosshairRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla crosshair with the custom renderer when the mod is enabled.
 * When disabled the method runs untouched, keeping vanilla behavior.
 */
@Mixin(Gui.class)
public class GuiMixin {

    @Inject(method = "extractCrosshair", at = @At("HEAD"), cancellable = true)
    private void bettercrosshair$custom(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        BetterCrosshairConfig cfg = BetterCrosshairConfig.get();
        // Returning without cancelling lets the game's crosshair draw as usual.
        if (cfg == null || !cfg.enabled) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client == null) {
            return;
        }

        boolean overEntity = client.crosshairPickEntity != null;
        int cx = graphics.guiWidth() / 2;
        int cy = graphics.guiHeight() / 2;

        // graphics::fill serves as the Painter, and the cancel comes only after drawing, so every
        // early return keeps the game's crosshair.
        CrosshairRenderer.render(graphics::fill, cx, cy, cfg, overEntity);
        ci.cancel();
    }
}
