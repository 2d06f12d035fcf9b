// Stand-in for Minecraft's dimension type, for running the mod without the game.
package net.minecraft;

public class class_2874 {}
