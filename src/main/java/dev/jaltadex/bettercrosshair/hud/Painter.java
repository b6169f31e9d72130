package dev.jaltadex.bettercrosshair.hud;

/**
 * Tiny drawing abstraction used by {@link CrosshairRenderer}.
 * The in-game implementation delegates to {@code GuiGraphicsExtractor::fill}.
 */
public interface Painter {

    /** Fills the rectangle {@code [x1, y1)–[x2, y2)} with a packed ARGB {@code color}. */
    void fill(int x1, int y1, int x2, int y2, int color);
}
