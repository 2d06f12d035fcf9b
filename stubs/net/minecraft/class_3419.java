// Stand-in for Minecraft's sound category, for running the mod without the game.
package net.minecraft;

public enum class_3419 { field_15250 }
