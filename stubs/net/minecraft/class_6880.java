// Stand-in for Minecraft's registry entry, for running the mod without the game.
package net.minecraft;

public record class_6880<T>(T comp_349) {}
