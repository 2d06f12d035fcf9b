/*
 * Holds the two loaded config objects in static fields and moves them to and from JSON files in
 * the loader's config directory. init loads each file or writes its defaults, then applies key
 * overrides. get and getHud return the loaded objects and are null before init runs. save writes
 * both files and re-applies key overrides.
 */
package org.galmera.mogenitweaks.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.galmera.mogenitweaks.client.Keybinds;

/**
 * Loads and saves the two main config files:
 *  - config/mogeniqol_main.json  — all camera/chat/hud/visuals/radialMenu settings
 *  - config/mogeniqol_hud.json   — per-element HUD positions
 */
@Environment(EnvType.CLIENT)
public final class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
    private static final Path MAIN_PATH = CONFIG_DIR.resolve("mogeniqol_main.json");
    private static final Path HUD_PATH = CONFIG_DIR.resolve("mogeniqol_hud.json");

    private static MainConfig main;
    private static HudConfig hud;

    private ModConfig() {}

    public static void init() {
        main = loadOrCreate(MAIN_PATH, MainConfig.class, new MainConfig());
        hud = loadOrCreate(HUD_PATH, HudConfig.class, new HudConfig());
        Keybinds.applyFromConfig();
    }

    public static MainConfig get() { return main; }
    public static HudConfig getHud() { return hud; }

    /**
     * The main file is written before the HUD file, so an IOException on the first write skips the
     * second. Failures are only logged, and key overrides are re-applied either way.
     */
    public static void save() {
        try {
            Files.createDirectories(CONFIG_DIR);
            Files.writeString(MAIN_PATH, GSON.toJson(main));
            Files.writeString(HUD_PATH, GSON.toJson(hud));
        } catch (IOException e) {
            System.err.println("[MogeniQoL] Failed to save config: " + e.getMessage());
        }
        if (main != null) {
            Keybinds.applyFromConfig();
        }
    }

    /**
     * Returns the parsed object when the file exists and parses to non-null; Gson yields null for
     * an empty file. In every other case, including a read or parse error, it writes
     * defaultInstance over the file and returns it, so a malformed file is replaced by defaults.
     */
    private static <T> T loadOrCreate(Path path, Class<T> clazz, T defaultInstance) {
        if (Files.exists(path)) {
            try {
                String json = Files.readString(path);
                T loaded = GSON.fromJson(json, clazz);
                if (loaded != null) return loaded;
            } catch (Exception e) {
                System.err.println("[MogeniQoL] Failed to load " + path.getFileName() + ": " + e.getMessage());
            }
        }
        try {
            Files.createDirectories(CONFIG_DIR);
            Files.writeString(path, GSON.toJson(defaultInstance));
        } catch (IOException e) {
            System.err.println("[MogeniQoL] Failed to write default config: " + e.getMessage());
        }
        return defaultInstance;
    }
}
