/*
 * Boots the mod through Main.start in a temporary game directory, optionally seeded with a config
 * file, then checks two things: the frame, read back as recorded text lines, and the config JSON
 * the mod wrote to disk. Before each start the config class's private static instance is cleared
 * by reflection, so one test can boot several directories in turn and each gets its own load.
 * Frames from Minecraft.extractFrame are compared as exact lists of fill and text lines, so any
 * shift in a coordinate or colour shows up as a mismatch.
 */
package dev.jaltadex.bettercrosshair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the stand-in host loads it: from its fabric.mod.json, with GuiMixin applied. */
class BetterCrosshairTest {

    /**
     * Serialising a fresh config with Gson gives the JSON the mod should write for defaults;
     * comparing parsed JsonElements ignores key order and whitespace.
     */
    private static final JsonElement DEFAULTS = JsonParser.parseString(new Gson().toJson(new BetterCrosshairConfig()));
    /** The default cross on the 427x240 GUI, centred at 213,120. */
    private static final List<String> CROSS = List.of("fill 213,113 214,118 FFFFFFFF",
            "fill 213,122 214,127 FFFFFFFF", "fill 206,120 211,121 FFFFFFFF", "fill 215,120 220,121 FFFFFFFF");

    /**
     * JUnit gives each test its own empty directory, so config files written by one test never
     * reach another.
     */
    @TempDir
    Path dir;

    /** Starts the game in {@code gameDir} holding {@code json} as the config, or none when null. */
    private static Minecraft start(Path gameDir, String json) throws Exception {
        // With null no config folder is made here, so the mod has to create the file itself.
        if (json != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/bettercrosshair.json"), json);
        }
        // The config is loaded once a run; a new game directory needs a fresh load.
        Field instance = BetterCrosshairConfig.class.getDeclaredField("instance");
        // The field is private, so access must be opened first; passing null as the receiver only
        // works because it is static.
        instance.setAccessible(true);
        instance.set(null, null);
        return Main.start(gameDir);
    }

    private static JsonObject saved(Path gameDir) throws Exception {
        // Fails the test if the mod wrote no file or wrote something other than a JSON object.
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/bettercrosshair.json"))).getAsJsonObject();
    }

    @Test
    void startRunsEntrypointsAndWritesDefaults() throws Exception {
        // The mod's load message goes to standard error, so the stream is swapped for a buffer
        // during start and restored in finally even if start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            start(dir, null);
        } finally {
            System.setErr(err);
        }
        // The captured log doubles as the failure message, so a failing run shows what was
        // printed.
        assertTrue(log.toString().contains("[BetterCrosshair] Loaded."), log.toString());
        assertEquals(DEFAULTS, saved(dir));
    }

    @Test
    void configLoadKeepsValuesAndFallsBackToDefaults() throws Exception {
        // Keys absent from the file keep their defaults: size and enabled come from the file,
        // while gap stays 2.
        start(dir.resolve("partial"), "{\"size\": 9, \"enabled\": false}");
        assertEquals(9, BetterCrosshairConfig.get().size);
        assertFalse(BetterCrosshairConfig.get().enabled);
        assertEquals(2, BetterCrosshairConfig.get().gap);

        // An empty file and a truncated one both fall back to the default size of 5.
        start(dir.resolve("empty"), "");
        assertEquals(5, BetterCrosshairConfig.get().size);

        start(dir.resolve("malformed"), "{\"size\": ");
        assertEquals(5, BetterCrosshairConfig.get().size);
        // The unreadable file is replaced by the defaults, not left as it was.
        assertEquals(DEFAULTS, saved(dir.resolve("malformed")));
    }

    @Test
    void hudDrawsTheCrossInsteadOfVanilla() throws Exception {
        // The expected arms fit a size of 5 and a gap of 2: the top one runs from 120−2−5=113 to
        // 118 and the left one from 213−2−5=206 to 211; the vanilla plus is absent.
        assertEquals(CROSS, start(dir, null).extractFrame().drawn);
    }

    @Test
    void shapesAndColourFollowTheRenderersRules() throws Exception {
        // Red 300 and green −5 appear as FF and 00 in the colour, so channels are clamped to
        // 0–255, and blue 128 is 80.
        Minecraft minecraft = start(dir, "{\"red\": 300, \"green\": -5, \"blue\": 128, \"shape\": 1}");
        // A dot of size 5 at cx=213 spans 211 to 216, as 98 to 103 at cx=100.
        assertEquals(List.of("fill 211,118 216,123 FFFF0080"), minecraft.extractFrame().drawn);
        // Changing the loaded config object takes effect on the next frame without a restart.
        BetterCrosshairConfig.get().shape = BetterCrosshairConfig.SHAPE_SQUARE;
        // The square's outline spans centre ±5, x 208 to 218 and y 115 to 125, with each edge one
        // pixel thick.
        assertEquals(List.of("fill 208,115 218,116 FFFF0080", "fill 208,124 218,125 FFFF0080",
                "fill 208,115 209,125 FFFF0080", "fill 217,115 218,125 FFFF0080"), minecraft.extractFrame().drawn);
    }

    @Test
    void targetTintsTheCrossOrAloneShowsIt() throws Exception {
        Minecraft minecraft = start(dir.resolve("tint"), null);
        // Any entity under the crosshair turns the default cross from white to FFFF5555.
        minecraft.crosshairPickEntity = new Entity();
        assertEquals(CROSS.stream().map(f -> f.replace("FFFFFFFF", "FFFF5555")).toList(), minecraft.extractFrame().drawn);

        // With onlyOnTarget set and highlighting off, nothing is drawn until an entity is
        // targeted, and then the cross stays white.
        minecraft = start(dir.resolve("only"), "{\"onlyOnTarget\": true, \"highlightOnTarget\": false}");
        assertEquals(List.of(), minecraft.extractFrame().drawn);
        minecraft.crosshairPickEntity = new Entity();
        assertEquals(CROSS, minecraft.extractFrame().drawn);
    }

    @Test
    void disabledLeavesTheVanillaCrosshair() throws Exception {
        // Disabled, the vanilla plus is drawn: 213−4 to 213+5 wide and 120−4 to 120+5 tall.
        assertEquals(List.of("fill 209,120 218,121 FFFFFFFF", "fill 213,116 214,125 FFFFFFFF"),
                start(dir, "{\"enabled\": false}").extractFrame().drawn);
    }

    private static List<String> labels(Minecraft minecraft) {
        // Component.getString shows a key that has no text as the key itself, so a missing
        // language entry would appear here raw.
        return minecraft.screen.renderables.stream().map(w -> w.getMessage().getString()).toList();
    }

    @Test
    void configScreenLabelsAndWidgetsChangeAndSaveTheConfig() throws Exception {
        Minecraft minecraft = start(dir, null);
        // An anonymous empty screen is opened first so the test can check that Done returns to it.
        Screen parent = new Screen(Component.empty()) {};
        minecraft.setScreen(parent);
        Main.openConfigScreen(minecraft);
        Screen screen = minecraft.screen;
        // Widget order fixes the indices used below: 1 is shape, 5 is red, 9 is only on target and
        // 10 is Done.
        assertEquals(List.of("Crosshair: On", "Shape: Cross", "Size: 5", "Thickness: 1", "Gap: 2", "Red: 255",
                "Green: 255", "Blue: 255", "Highlight on target: On", "Only on target: Off", "Done"), labels(minecraft));
        // The title is searched among all drawn lines, because the HUD cross is recorded earlier
        // in the same frame.
        assertTrue(minecraft.extractFrame().drawn.contains("text \"Better Crosshair\" 213,-6 FFFFFFFF"));

        ((Button) screen.renderables.get(9)).onPress();
        assertEquals("Only on target: On", labels(minecraft).get(9));
        // A toggle writes the file at once, not only when Done is pressed.
        assertTrue(saved(dir).get("onlyOnTarget").getAsBoolean());

        for (String shape : List.of("Dot", "Square", "Cross")) {
            ((Button) screen.renderables.get(1)).onPress();
            // Shape cycles Cross, Dot, Square, then back to Cross, one step per press.
            assertEquals("Shape: " + shape, labels(minecraft).get(1));
        }

        ((AbstractSliderButton) screen.renderables.get(5)).setValue(0.5);
        // A slider position of 0.5 gives red 128, which is saved straight away.
        assertEquals("Red: 128", labels(minecraft).get(5));
        assertEquals(128, saved(dir).get("red").getAsInt());

        // Deleting the file shows that Done saves again: afterwards the file exists with red still
        // 128.
        Files.delete(dir.resolve("config/bettercrosshair.json"));
        ((Button) screen.renderables.get(10)).onPress();
        // Done returns to the screen that was open when the config screen was opened.
        assertSame(parent, minecraft.screen);
        assertEquals(128, saved(dir).get("red").getAsInt());
    }
}
