/*
 * Injects at the start of method_1736 so that, when the config is enabled, CrosshairRenderer draws
 * at the context's centre and the original method is cancelled; otherwise the original runs
 * unchanged.
 */
package dev.jaltadex.bettercrosshair.mixin;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;
import dev.jaltadex.bettercrosshair.hud.CrosshairRenderer;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
	@Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
	private void bettercrosshair$custom(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
		BetterCrosshairConfig cfg = BetterCrosshairConfig.get();
		// A missing or disabled config returns before cancel, so the original method still runs.
		if (cfg == null || !cfg.enabled) return;

		class_310 client = class_310.method_1551();
		if (client == null) return;

		// overEntity is true whenever field_1692 holds any non-null value.
		boolean overEntity = client.field_1692 != null;

		// Integer halving rounds down, so a width of 855 gives cx 427.
		int cx = context.method_51421() / 2;
		int cy = context.method_51443() / 2;

		CrosshairRenderer.render(context::method_25294, cx, cy, cfg, overEntity);
		ci.cancel(); // prevent vanilla crosshair
	}
}
