/*
 * Maps the slider's 0-1 position onto an integer range, shows it through a translation key, and
 * passes every change to the setter and then the change callback.
 */
package dev.jaltadex.bettercrosshair.gui;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/** A slider widget for an integer setting, with a translatable label showing the current value. */
public final class IntSlider extends AbstractSliderButton {

    private final String labelKey;
    private final int min;
    private final int max;
    private final IntConsumer setter;
    private final Runnable onChange;

    public IntSlider(int x, int y, int width, int height, String labelKey, int min, int max,
                     int current, IntConsumer setter, Runnable onChange) {
        // The start position is the value's fraction of the range: 5 in 1..20 gives 4/19, about
        // 0.21.
        super(x, y, width, height, Component.empty(), (double) (current - min) / (max - min));
        this.labelKey = labelKey;
        this.min = min;
        this.max = max;
        this.setter = setter;
        this.onChange = onChange;
        updateMessage();
    }

    private int realValue() {
        // Rounds to nearest, so position 4/19 in 1..20 gives 1 + 4 = 5 again.
        return (int) Math.round(min + value * (max - min));
    }

    @Override
    protected void updateMessage() {
        setMessage(Component.translatable(labelKey, realValue()));
    }

    @Override
    protected void applyValue() {
        setter.accept(realValue());
        // The setter runs first so the callback's save sees the new value.
        onChange.run();
    }
}
