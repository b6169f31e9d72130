package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for the Fabric loader: reads every fabric.mod.json on the class path, creates their
 * entrypoints, and collects the HEAD injections of the Mixins they name, which the game stand-in
 * calls where the real Mixin would weave them in.
 */
public final class FabricLoader {

    private static final ClassLoader CLASSES = FabricLoader.class.getClassLoader();
    private static FabricLoader instance;

    private final Path gameDir;
    private final List<String> modIds = new ArrayList<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    /** Entrypoints and Mixins by class name, each created once. */
    private final Map<String, Object> created = new HashMap<>();
    /** HEAD handlers by "target class#method". */
    private final Map<String, List<Method>> heads = new HashMap<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    /** Loads the mods on the class path for a game in {@code gameDir} and becomes the instance. */
    public static FabricLoader load(Path gameDir) throws IOException {
        instance = new FabricLoader(gameDir);
        for (URL url : Collections.list(CLASSES.getResources("fabric.mod.json"))) {
            JsonObject mod = parse(url.openStream());
            instance.modIds.add(mod.get("id").getAsString());
            JsonObject points = mod.getAsJsonObject("entrypoints");
            for (String key : points == null ? List.<String>of() : points.keySet()) {
                for (JsonElement name : points.getAsJsonArray(key)) {
                    instance.entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(name.getAsString());
                }
            }
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of()) {
                instance.readMixins(parse(CLASSES.getResourceAsStream(config.getAsString())));
            }
        }
        return instance;
    }

    public List<String> getModIds() {
        return modIds;
    }

    /** The game directory's config folder, created when missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream()
                .map(name -> type.cast(created.computeIfAbsent(name, FabricLoader::create))).toList();
    }

    /**
     * Calls the HEAD handlers injected into {@code method} of {@code target}'s class, each with its
     * own CallbackInfo; true when one cancels, so that the method returns at once.
     */
    public boolean cancelledAtHead(Object target, String method, Object... args) {
        for (Method h : heads.getOrDefault(target.getClass().getName() + "#" + method, List.of())) {
            CallbackInfo ci = new CallbackInfo(method, h.getAnnotation(Inject.class).cancellable());
            Object[] withCi = Arrays.copyOf(args, args.length + 1);
            withCi[args.length] = ci;
            try {
                // The real Mixin merges the handler into the target; here it runs on the Mixin.
                h.invoke(created.get(h.getDeclaringClass().getName()), withCi);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (ci.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    private void readMixins(JsonObject config) throws IOException {
        for (String side : List.of("mixins", "client")) {
            for (JsonElement simpleName : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                String name = config.get("package").getAsString() + "." + simpleName.getAsString();
                // @Mixin is kept in the class file only, so its target is read from the bytes.
                ClassNode node = new ClassNode();
                try (InputStream in = CLASSES.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                String target = null;
                for (AnnotationNode a : node.invisibleAnnotations) {
                    if (a.desc.equals(Type.getDescriptor(Mixin.class))) {
                        // values alternates names and values; "value" lists the target classes.
                        target = ((Type) ((List<?>) a.values.get(a.values.indexOf("value") + 1)).get(0)).getClassName();
                    }
                }
                for (Method m : created.computeIfAbsent(name, FabricLoader::create).getClass().getDeclaredMethods()) {
                    Inject inject = m.getAnnotation(Inject.class);
                    // Only HEAD injections are kept, while the real Mixin also weaves in the other
                    // injection points.
                    if (inject != null && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("HEAD"))) {
                        m.setAccessible(true);
                        for (String method : inject.method()) {
                            heads.computeIfAbsent(target + "#" + method, k -> new ArrayList<>()).add(m);
                        }
                    }
                }
            }
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className, true, CLASSES).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
