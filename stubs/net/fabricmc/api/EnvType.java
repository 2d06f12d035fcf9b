// Stand-in for Fabric Loader's environment type, for running the mod without the game.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
