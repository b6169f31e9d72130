/*
 * Builds a centered column of option widgets that edit the shared config instance directly and
 * write it to disk after every change, then returns to the calling screen on close. Toggles flip a
 * boolean through a getter and setter pair and relabel themselves from the stored value, the shape
 * button cycles and relabels the same way, and sliders push integers through IntSlider callbacks.
 * Each option widget reads its starting value when init runs, so its label shows the config as it
 * was then.
 */
package dev.jaltadex.bettercrosshair.gui;

import dev.jaltadex.bettercrosshair.config.BetterCrosshairConfig;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Config screen exposing every crosshair option. */
public final class BetterCrosshairScreen extends Screen {

    private final Screen parent;
    private final BetterCrosshairConfig config = BetterCrosshairConfig.get();

    public BetterCrosshairScreen(Screen parent) {
        super(Component.translatable("bettercrosshair.screen.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int w = 220;
        int h = 18;
        int gap = 20;
        int x = this.width / 2 - w / 2;
        // The column starts 110 pixels above center; ten 20-pixel rows plus the 2-pixel spacer put
        // the Done button at center plus 92.
        int y = this.height / 2 - 110;
        // Each row++ hands the next widget the following slot, so reordering these calls reorders
        // the column.
        int row = 0;

        addRenderableWidget(toggle(x, y + gap * row++, w, h,
                "bettercrosshair.button.enabled", () -> config.enabled, v -> config.enabled = v));

        addRenderableWidget(Button.builder(shapeText(), b -> {
            config.cycleShape();
            config.save();
            b.setMessage(shapeText());
        }).bounds(x, y + gap * row++, w, h).build());

        // Size is limited to 1-20 here, while the renderer itself only enforces a floor of 1.
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.size",
                1, 20, config.size, v -> config.size = v, config::save));
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.thickness",
                1, 6, config.thickness, v -> config.thickness = v, config::save));
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.gap",
                0, 12, config.gap, v -> config.gap = v, config::save));

        // Colour channels span the same 0-255 range that argb() clamps to.
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.red",
                0, 255, config.red, v -> config.red = v, config::save));
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.green",
                0, 255, config.green, v -> config.green = v, config::save));
        addRenderableWidget(new IntSlider(x, y + gap * row++, w, h, "bettercrosshair.option.blue",
                0, 255, config.blue, v -> config.blue = v, config::save));

        addRenderableWidget(toggle(x, y + gap * row++, w, h,
                "bettercrosshair.button.highlight", () -> config.highlightOnTarget, v -> config.highlightOnTarget = v));
        addRenderableWidget(toggle(x, y + gap * row++, w, h,
                "bettercrosshair.button.onlytarget", () -> config.onlyOnTarget, v -> config.onlyOnTarget = v));

        // row is not advanced here; the extra 2 pixels set Done apart from the option rows.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .bounds(x, y + gap * row + 2, w, h).build());
    }

    private Button toggle(int x, int y, int w, int h, String key,
                          BooleanSupplier getter, Consumer<Boolean> setter) {
        // The handler rereads the getter after setting instead of reusing the flipped value, so
        // the label shows what was actually stored.
        return Button.builder(label(key, getter.getAsBoolean()), b -> {
            setter.accept(!getter.getAsBoolean());
            config.save();
            b.setMessage(label(key, getter.getAsBoolean()));
        }).bounds(x, y, w, h).build();
    }

    private Component shapeText() {
        // The translated shape name is passed as the argument of the button's own translation key.
        return Component.translatable("bettercrosshair.button.shape", Component.translatable(config.shapeKey()));
    }

    private static Component label(String key, boolean on) {
        // The translated on or off word becomes the argument of the option's key.
        return Component.translatable(key, Component.translatable(
                on ? "bettercrosshair.state.on" : "bettercrosshair.state.off"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The title sits 126 pixels above center, 16 above the first widget row.
        graphics.centeredText(this.font, this.title, this.width / 2, this.height / 2 - 126, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Config is persisted on every change; this is a final safety flush.
        config.save();
        // Without a client reference, closing does nothing beyond the save.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
