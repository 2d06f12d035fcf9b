// Stand-in for Mod Menu's entrypoint type, for running the mod without the game.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
