/*
 * Forces the settings to be read or created at client start, so the later crosshair and screen
 * code reuse that one instance.
 */
package dev.jaltadex.bettercrosshair;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;

import net.fabricmc.api.ClientModInitializer;

/** Client-side initializer: eagerly loads the config. */
public final class BetterCrosshairClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BetterCrosshairConfig.get();
    }
}
