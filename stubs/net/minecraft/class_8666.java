// Stand-in for Minecraft's button textures, for running the mod without the game.
package net.minecraft;

public record class_8666(class_2960 enabled, class_2960 disabled) {}
