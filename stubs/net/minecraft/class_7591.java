// Stand-in for Minecraft's message indicator, for running the mod without the game.
package net.minecraft;

public class class_7591 {}
