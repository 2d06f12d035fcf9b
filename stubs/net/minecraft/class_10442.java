// Stand-in for Minecraft's item model manager, for running the mod without the game.
package net.minecraft;

public class class_10442 {}
