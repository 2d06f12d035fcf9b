// Stand-in for Minecraft's render tick counter, for running the mod without the game.
package net.minecraft;

public class class_9779 {}
