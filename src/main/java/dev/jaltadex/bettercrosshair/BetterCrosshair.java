/*
 * Logs one line when the common initializer runs, and exposes the mod id and a shared logger that
 * the config code uses for its file name and error reports.
 */
package dev.jaltadex.bettercrosshair;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common (logic) initializer for Better Crosshair. */
public final class BetterCrosshair implements ModInitializer {

    public static final String MOD_ID = "bettercrosshair";
    public static final Logger LOGGER = LoggerFactory.getLogger("BetterCrosshair");

    @Override
    public void onInitialize() {
        LOGGER.info("[BetterCrosshair] Loaded.");
    }
}
