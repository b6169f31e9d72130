package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in launcher doing the host's part: loads the mods, runs their entrypoints, then plays the
 * game from one command a line on standard input.
 */
public final class Main {

    private Main() {}

    /**
     * Unlike the game's launcher, which parses many options and opens a window, this reads only
     * the value after --gameDir. It uses an empty path when that flag is absent or comes last,
     * then runs each standard-input line as a command; a RuntimeException is printed along with
     * the help line rather than ending the loop.
     */
    public static void main(String[] args) throws IOException {
        int dir = List.of(args).indexOf("--gameDir") + 1;
        Minecraft minecraft = start(Path.of(dir > 0 && dir < args.length ? args[dir] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(minecraft, line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println(e);
                run(minecraft, new String[] {"help"});
            }
        }
    }

    /** Loads the mods for a game in {@code gameDir}, runs their main then client entrypoints. */
    public static Minecraft start(Path gameDir) throws IOException {
        FabricLoader loader = FabricLoader.load(gameDir);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return new Minecraft();
    }

    /** Opens the mod's config screen as the mod list's config button does, over the open screen. */
    public static void openConfigScreen(Minecraft minecraft) {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        minecraft.setScreen(api.getModConfigScreenFactory().create(minecraft.screen));
    }

    private static void run(Minecraft minecraft, String[] command) {
        switch (command[0]) {
            case "frame" -> minecraft.extractFrame().drawn.forEach(System.out::println);
            case "target" -> {
                minecraft.crosshairPickEntity = minecraft.crosshairPickEntity == null ? new Entity() : null;
                System.out.println(minecraft.crosshairPickEntity == null ? "no entity targeted" : "entity targeted");
            }
            case "modmenu" -> openConfigScreen(minecraft);
            case "click" -> ((Button) minecraft.screen.renderables.get(Integer.parseInt(command[1]))).onPress();
            case "slide" -> ((AbstractSliderButton) minecraft.screen.renderables.get(Integer.parseInt(command[1])))
                    .setValue(Double.parseDouble(command[2]));
            case "esc" -> minecraft.screen.onClose();
            default -> System.out.println("commands: frame | target | modmenu | click N | slide N P | esc");
        }
        if (command[0].matches("modmenu|click|slide|esc")) {
            for (int i = 0; minecraft.screen != null && i < minecraft.screen.renderables.size(); i++) {
                System.out.println(i + ": " + minecraft.screen.renderables.get(i).getMessage().getString());
            }
            if (minecraft.screen == null) {
                System.out.println("no screen open");
            }
        }
    }
}
