package org.galmera.mogenitweaks.config;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * HUD editor state, stored in "mogeniqol_hud.json". Holds the saved
 * position of each HUD element the editor tracks.
 */
@Environment(EnvType.CLIENT)
public class HudConfig {

    /** Saved position string per HUD element id. */
    public Map<String, String> positions = new HashMap<>();

    /**
     * Returns null for an element id with no saved position.
     */
    public String get(String elementId) {
        return positions.get(elementId);
    }

    /**
     * Overwrites any earlier value. The file changes only when ModConfig.save runs.
     */
    public void set(String elementId, String value) {
        positions.put(elementId, value);
    }
}
