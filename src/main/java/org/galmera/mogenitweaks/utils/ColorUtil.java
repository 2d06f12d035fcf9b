/*
 * Turns hex strings into opaque ARGB ints and derives a cycling rainbow color from a timestamp.
 */
package org.galmera.mogenitweaks.utils;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ColorUtil {
    private ColorUtil() {
    }

    public static int fromHex(String hex) {
        try {
            String h = hex.trim();
            if (h.startsWith("#")) h = h.substring(1); else if (h.startsWith("0x")) h = h.substring(2);
            long rgb = Long.parseLong(h, 16);
            // OR-ing in 0xFF000000 forces full alpha, so "FF0000" becomes 0xFFFF0000.
            return (int) (0xFF000000L | rgb);
        } catch (Exception e) {
            return 0xFFFF5555; // fallback color on parse failure
        }
    }

    public static int chroma(long time, float speed) {
        // Hue repeats every 4000/speed ms: speed 2 and time 2500 give 500/2000, which is hue 0.25.
        float hue = (time % (long)(4000/speed)) / (4000f/speed);
        return Color.HSBtoRGB(hue, 0.8f, 1.0f);
    }
}
