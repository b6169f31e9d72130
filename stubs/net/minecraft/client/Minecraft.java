package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game client: its HUD, the open screen and the entity under the crosshair. */
public class Minecraft {

    /**
     * The GUI size is fixed here, while the game's follows the window and GUI scale.
     */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Gui gui = new Gui();
    public Entity crosshairPickEntity;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Opens {@code screen}, or closes the open one when null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** Draws one frame: the HUD, then the open screen. */
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        gui.extractCrosshair(graphics, new DeltaTracker());
        if (screen != null) {
            screen.extractRenderState(graphics, 0, 0, 0);
        }
        return graphics;
    }
}
