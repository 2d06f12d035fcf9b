/*
 * Defines the settings tree that Gson reads from and writes to the main JSON file: five category
 * objects, each a plain class of public fields, plus the enums they use. Field initializers act as
 * defaults. Because these classes have no-argument constructors, Gson runs them before filling in
 * values, so keys missing from the file keep these defaults. ConfigScreens repeats the same
 * defaults for its reset buttons.
 */
package org.galmera.mogenitweaks.config;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Root of the "mogeniqol_main.json" config.
 */
@Environment(EnvType.CLIENT)
public class MainConfig {

    public CameraCategory camera = new CameraCategory();
    public ChatCategory chat = new ChatCategory();
    public HudCategory hud = new HudCategory();
    public VisualsCategory visuals = new VisualsCategory();
    public RadialMenuCategory radialMenu = new RadialMenuCategory();

    @Environment(EnvType.CLIENT)
    public static class CameraCategory {
        public boolean freelookEnabled = true;
        /**
         * Key names in string form, read by Keybinds.applyFromConfig and written back by the key
         * fields on the config screen.
         */
        public String freelookKey = "key.keyboard.left.alt";
        public FreelookMode freelookMode = FreelookMode.HOLD;
        public boolean freelookSmoothCenter = true;
        public boolean freelookInvertY = false;
        public boolean zoomEnabled = true;
        public String zoomKey = "key.keyboard.c";
        public int zoomFactor = 3;
        public boolean zoomCinematic = true;
    }

    @Environment(EnvType.CLIENT)
    public static class ChatCategory {
        public boolean mentionsEnabled = true;
        /**
         * Wrapped in an ArrayList so the default list can be changed; List.of alone would throw on
         * add or remove.
         */
        public List<String> mentionWords = new ArrayList<>(List.of("Alex", "Sam", "Taylor", "Jordan"));
        /**
         * Hex "#RRGGBB" with no alpha channel; the config screen strips alpha when it saves.
         */
        public String mentionColor = "#FF5555";
        public MentionSound mentionSound = MentionSound.EXP_ORB;
        public int mentionVolume = 80;
        public boolean mentionFlash = true;
    }

    @Environment(EnvType.CLIENT)
    public static class HudCategory {
        /**
         * Clamped to 0.5..2.0 only when saved from the config screen; a value edited in the file
         * is not checked here.
         */
        public float globalHudScale = 1.0f;
        public int gridStep = 10;
        public boolean gridSnapping = false;

        // Keystrokes
        public boolean keystrokesEnabled = true;
        public KeystrokeMode keystrokesMode = KeystrokeMode.WASD_MOUSE;
        /**
         * ARGB ints that appear in the JSON as signed decimals; for example 0x80000000 is written
         * as -2147483648 and 0xFFFFFFFF as -1.
         */
        public int keystrokeBgColor = 0x80000000;
        public int keystrokePressedColor = 0xA0FFFFFF;
        public int keystrokeTextColor = 0xFFFFFFFF;
        public boolean keystrokeChroma = false;
        public boolean keystrokeCps = true;

        // Clock
        public boolean clockEnabled = true;
        public ClockType clockType = ClockType.REAL;
        public boolean clock24h = true;
        public boolean clockDate = false;
        public boolean clockBackground = true;

        // Paper Doll
        public boolean paperDollEnabled = true;
        public PaperDollLookMode paperDollLookMode = PaperDollLookMode.MOUSE;
        public boolean paperDollHideInF3 = true;
    }

    @Environment(EnvType.CLIENT)
    public static class VisualsCategory {
        public boolean desatEnabled = true;
        public int desatThreshold = 6;
        public int desatIntensity = 80;
        public boolean desatSmooth = true;
        /**
         * A fraction from 0 to 1 that the config screen shows as a percentage, so 0.2 appears as
         * 20.
         */
        public float minSaturation = 0.2f;
        public boolean hideOwnHelmet = true;
        public boolean hideOthersHelmets = false;
        public boolean fullbrightEnabled = false;
    }

    @Environment(EnvType.CLIENT)
    public static class RadialMenuCategory {
        /** Key used to open the radial menu. Default: V. */
        public String openKey = "key.keyboard.v";
    }

    /**
     * Enum constants go to JSON by name, so renaming one changes what existing files must contain.
     */
    @Environment(EnvType.CLIENT)
    public enum FreelookMode { HOLD, TOGGLE }

    @Environment(EnvType.CLIENT)
    public enum MentionSound { EXP_ORB, NOTE_BLOCK, LEVEL_UP }

    @Environment(EnvType.CLIENT)
    public enum KeystrokeMode { WASD, MOUSE, WASD_MOUSE }

    @Environment(EnvType.CLIENT)
    public enum ClockType { REAL, GAME }

    @Environment(EnvType.CLIENT)
    public enum PaperDollLookMode { MOUSE, FORWARD, SYNC }
}
