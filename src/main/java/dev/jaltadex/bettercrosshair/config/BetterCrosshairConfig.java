package dev.jaltadex.bettercrosshair.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.jaltadex.bettercrosshair.BetterCrosshair;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Persisted user settings for Better Crosshair, stored at {@code config/bettercrosshair.json}. */
public final class BetterCrosshairConfig {

    public static final int SHAPE_CROSS = 0;
    public static final int SHAPE_DOT = 1;
    public static final int SHAPE_SQUARE = 2;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Lazily created by get(); not synchronized, so first access is expected on the client thread.
     */
    private static BetterCrosshairConfig instance;

    /** Master switch; when false the vanilla crosshair is shown unchanged. */
    public boolean enabled = true;
    /** One of {@link #SHAPE_CROSS}, {@link #SHAPE_DOT}, {@link #SHAPE_SQUARE}. */
    public int shape = SHAPE_CROSS;
    /** Length of cross arms / square half-extent / dot size, in GUI pixels. */
    public int size = 5;
    /** Stroke thickness, in GUI pixels. */
    public int thickness = 1;
    /** Gap between the center and the cross arms, in GUI pixels. */
    public int gap = 2;
    /** 0-255 color channels. */
    public int red = 255;
    public int green = 255;
    public int blue = 255;
    /** Show the crosshair only while an entity is under the cursor. */
    public boolean onlyOnTarget = false;
    /** Tint the crosshair red while an entity is under the cursor. */
    public boolean highlightOnTarget = true;

    /**
     * Never returns null: a missing, unreadable or empty file yields defaults.
     */
    public static BetterCrosshairConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Packed ARGB color used for the crosshair pixels. */
    public int argb() {
        // Alpha is forced to opaque and out-of-range channels from a hand-edited file are clamped,
        // e.g. red=300 green=-5 blue=128 gives 0xFFFF0080.
        return 0xFF000000 | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    /** Cycles Cross -> Dot -> Square -> Cross. */
    public void cycleShape() {
        // Assumes shape is already 0-2; a negative value from the file stays negative after one
        // step.
        shape = (shape + 1) % 3;
    }

    /** Translation key for the shape name shown in the config screen. */
    public String shapeKey() {
        return switch (shape) {
            case SHAPE_DOT -> "bettercrosshair.shape.dot";
            case SHAPE_SQUARE -> "bettercrosshair.shape.square";
            // Any unknown shape value is labelled as the cross, matching the renderer's default
            // branch.
            default -> "bettercrosshair.shape.cross";
        };
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(BetterCrosshair.MOD_ID + ".json");
    }

    private static BetterCrosshairConfig load() {
        Path path = configPath();
        if (Files.exists(path)) {
            try {
                // Fields missing from the JSON keep their initializer defaults.
                BetterCrosshairConfig loaded = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), BetterCrosshairConfig.class);
                // Gson returns null for an empty file, which falls through to defaults.
                if (loaded != null) {
                    return loaded;
                }
            } catch (Exception e) {
                BetterCrosshair.LOGGER.error("[BetterCrosshair] Failed to read config, using defaults.", e);
            }
        }
        BetterCrosshairConfig fresh = new BetterCrosshairConfig();
        // Writes defaults back, which also overwrites a file that failed to parse.
        fresh.save();
        return fresh;
    }

    public void save() {
        try {
            Files.writeString(configPath(), GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException e) {
            BetterCrosshair.LOGGER.error("[BetterCrosshair] Failed to write config.", e);
        }
    }
}
