// Stand-in for Minecraft's message signature, for running the mod without the game.
package net.minecraft;

public class class_7469 {}
