/*
 * Works out the rectangles for the configured shape around a center point and sends each to a
 * Painter, choosing the highlight colour or the config colour first. Nothing is drawn when
 * only-on-target is set and no entity is targeted.
 */
package dev.jaltadex.bettercrosshair.hud;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;

/** Draws the custom crosshair shapes through a {@link Painter}. */
public final class CrosshairRenderer {

    private static final int TARGET_COLOR = 0xFFFF5555;

    private CrosshairRenderer() {}

    public static void render(Painter p, int cx, int cy, BetterCrosshairConfig cfg, boolean overEntity) {
        if (cfg.onlyOnTarget && !overEntity) {
            return;
        }
        int color = (cfg.highlightOnTarget && overEntity) ? TARGET_COLOR : cfg.argb();

        // Floors keep every rectangle non-empty even with zero or negative values loaded from the
        // file.
        int t = Math.max(1, cfg.thickness);
        int s = Math.max(1, cfg.size);
        int gap = Math.max(0, cfg.gap);
        // half centers the stroke on the center pixel: thickness 3 gives half 1, spanning cx-1 up
        // to cx+2 exclusive.
        int half = t / 2;

        switch (cfg.shape) {
            case BetterCrosshairConfig.SHAPE_DOT -> {
                // An s-by-s block shifted by s/2; size 5 covers cx-2 up to cx+3 exclusive.
                p.fill(cx - s / 2, cy - s / 2, cx - s / 2 + s, cy - s / 2 + s, color);
            }
            case BetterCrosshairConfig.SHAPE_SQUARE -> {
                // Edges run from -s to +s, so size 5 outlines a 10-pixel box with t-thick sides
                // that overlap at the corners.
                p.fill(cx - s, cy - s, cx + s, cy - s + t, color);            // top
                p.fill(cx - s, cy + s - t, cx + s, cy + s, color);            // bottom
                p.fill(cx - s, cy - s, cx - s + t, cy + s, color);            // left
                p.fill(cx + s - t, cy - s, cx + s, cy + s, color);            // right
            }
            default -> {
                // Each arm starts gap pixels from center and extends s further; gap 2 and size 5
                // give the up arm rows cy-7 to cy-2.
                p.fill(cx - half, cy - gap - s, cx - half + t, cy - gap, color);   // up arm
                p.fill(cx - half, cy + gap, cx - half + t, cy + gap + s, color);   // down arm
                p.fill(cx - gap - s, cy - half, cx - gap, cy - half + t, color);   // left arm
                p.fill(cx + gap, cy - half, cx + gap + s, cy - half + t, color);   // right arm
            }
        }
    }
}
