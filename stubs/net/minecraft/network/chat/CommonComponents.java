package net.minecraft.network.chat;

/** Stand-in for the game's shared texts. */
public final class CommonComponents {

    public static final Component GUI_DONE = Component.translatable("gui.done");

    private CommonComponents() {}
}
