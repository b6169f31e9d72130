package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for the game's text: a translation key and its arguments, resolved from the mods'
 * {@code assets/<mod id>/lang/en_us.json} when read.
 */
public final class Component {

    /** English text by key, read on first use. */
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** An empty key has no text, so it shows as itself: nothing. */
    public static Component empty() {
        return new Component("", new Object[0]);
    }

    /** The English text, with the arguments formatted in; a key with no text shows as the key. */
    public String getString() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        return String.format(language().getOrDefault(key, key), shown);
    }

    private static Map<String, String> language() {
        if (language == null) {
            Map<String, String> texts = new HashMap<>();
            // Only gui.done is built in, while the game's own language file has every vanilla
            // text.
            texts.put("gui.done", "Done");
            for (String id : FabricLoader.getInstance().getModIds()) {
                InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (in == null) {
                    continue;
                }
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    texts.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            language = texts;
        }
        return language;
    }
}
