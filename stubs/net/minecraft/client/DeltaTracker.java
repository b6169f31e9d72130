package net.minecraft.client;

/** Stand-in for the game's frame timing, which the mod receives but does not read. */
public class DeltaTracker {
}
