package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's screen: a title and widgets laid out by {@link #init()}. */
public abstract class Screen {

    public final List<AbstractWidget> renderables = new ArrayList<>();
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called by the game when the screen opens. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = new Font();
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    /** Draws each widget's label at its centre. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget w : renderables) {
            // Widgets are recorded only as centred label text, for example a 20-high widget at y
            // 40 gives text at y 46; the game instead has each widget draw itself.
            graphics.centeredText(font, w.getMessage(), w.x + w.width / 2, w.y + (w.height - 8) / 2, 0xFFFFFFFF);
        }
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
