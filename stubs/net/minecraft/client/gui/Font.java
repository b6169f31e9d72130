package net.minecraft.client.gui;

/** Stand-in for the game's font; text is recorded, not rendered, so it holds nothing. */
public class Font {
}
