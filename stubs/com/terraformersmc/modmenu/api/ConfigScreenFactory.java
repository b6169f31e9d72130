package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the mod list's config screen factory. */
@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {

    /** Creates the config screen that returns to {@code parent} when closed. */
    S create(Screen parent);
}
