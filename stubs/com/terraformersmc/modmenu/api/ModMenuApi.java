package com.terraformersmc.modmenu.api;

/** Stand-in for the mod list's entrypoint (`modmenu` in fabric.mod.json). */
public interface ModMenuApi {

    /** The factory that the mod list's config button opens. */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
