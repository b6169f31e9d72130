package net.minecraft.world.entity;

/** Stand-in for the game's entity: only whether one is under the crosshair matters to the mod. */
public class Entity {
}
