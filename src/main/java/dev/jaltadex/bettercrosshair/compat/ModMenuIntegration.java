/*
 * Hands Mod Menu a factory that builds the settings screen; the screen Mod Menu passes in is the
 * one shown again on close.
 */
package dev.jaltadex.bettercrosshair.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jaltadex.bettercrosshair.gui.BetterCrosshairScreen;

/** Mod Menu entry point providing the config screen. */
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return BetterCrosshairScreen::new;
    }
}
