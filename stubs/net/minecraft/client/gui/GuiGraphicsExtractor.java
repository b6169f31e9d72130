package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's GUI drawing context: instead of rendering, it records each rectangle
 * and text drawn in one frame, so that the host can read the frame back.
 */
public class GuiGraphicsExtractor {

    /** One line a draw call, e.g. {@code fill 213,111 214,116 FFFFFFFF}. */
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %d,%d %d,%d %08X", x1, y1, x2, y2, argb));
    }

    public void centeredText(Font font, Component text, int x, int y, int argb) {
        drawn.add(String.format("text \"%s\" %d,%d %08X", text.getString(), x, y, argb));
    }
}
