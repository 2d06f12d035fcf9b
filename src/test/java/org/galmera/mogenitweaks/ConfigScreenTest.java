/*
 * Drives the config screen with typed commands, as a player would: Right Ctrl opens it, options
 * are set by their mogenitweaks.opt ids, and save writes them. The tests check that every category
 * is shown and that each option's save step clamps, masks or scales its value into the shared
 * config. They also check that a saved key binding works at once, and that opening the screen from
 * the mod list returns to the screen underneath when left.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;

import org.galmera.mogenitweaks.client.Keybinds;
import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudEditorScreen;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {

    @Test
    void rightCtrlOpensEveryCategoryAndSaveWritesAndReappliesKeys() throws IOException {
        // A tick runs while Right Ctrl is held, so the binding is polled in its pressed state and
        // the screen opens.
        run("key key.keyboard.right.control down", "tick", "key key.keyboard.right.control up");
        assertInstanceOf(ClothConfigScreen.class, client.field_1755);
        String frame = run("frame");
        for (String category : new String[] {"Camera", "Chat", "HUD", "Visuals", "Radial Menu"}) {
            assertTrue(frame.contains("text \"" + category + "\""), category);
        }
        // The zoom entry's label shows its current value, its default and its allowed range 2..4,
        // the range the clamp test below relies on.
        assertTrue(frame.contains("Zoom Factor: 3 (default 3, 2..4)"));

        // Saving writes mogeniqol_main.json and also rebinds the zoom key; pressing Z afterwards,
        // with no restart, proves the new key is live.
        run("set mogenitweaks.opt.zoomKey key.keyboard.z", "save");
        assertTrue(file("mogeniqol_main.json").contains("\"zoomKey\": \"key.keyboard.z\""));
        run("key key.keyboard.z down");
        assertTrue(Keybinds.ZOOM.method_1434(), "the zoom binding answers Z after saving");
        run("key key.keyboard.z up");
    }

    @Test
    void everySaveConsumerStoresItsOptionWithClampMaskAndScale() {
        // Each value is out of range or in raw form: scale 3.0 is above the 2.0 cap, the colour is
        // ARGB, saturation is a percent, zoom 9 is above 4, the words are a comma list and the
        // mode is an enum name.
        configure("globalHudScale", "3.0", "mentionColor", "0x80123456", "minSaturation", "35", "zoomFactor", "9",
                "mentionWords", "Bob,Eve", "freelookMode", "TOGGLE");
        MainConfig cfg = ModConfig.get();
        assertEquals(2.0f, cfg.hud.globalHudScale);
        // The alpha byte 0x80 is dropped, leaving #123456.
        assertEquals("#123456", cfg.chat.mentionColor);
        // 35 percent is stored as the fraction 0.35.
        assertEquals(0.35f, cfg.visuals.minSaturation);
        assertEquals(4, cfg.camera.zoomFactor);
        assertEquals(List.of("Bob", "Eve"), cfg.chat.mentionWords);
        assertEquals(MainConfig.FreelookMode.TOGGLE, cfg.camera.freelookMode);
        // The lower bounds: scale 0.1 is raised to 0.5 and zoom 1 is raised to 2.
        configure("globalHudScale", "0.1", "zoomFactor", "1");
        assertEquals(0.5f, cfg.hud.globalHudScale);
        assertEquals(2, cfg.camera.zoomFactor);
        // The remaining options are set in one pass and compared as one joined string;
        // Integer.toHexString prints the stored colours as lowercase hex with their alpha kept.
        configure("freelookKey", "key.keyboard.g", "radialKey", "key.keyboard.r", "gridStep", "20", "gridSnapping", "true",
                "keystrokes", "false", "clock", "false", "paperDoll", "false", "paperDollHideInF3", "false",
                "keystrokeBgColor", "0x11223344", "keystrokePressedColor", "0x55667788", "keystrokeTextColor", "0x99AABBCC");
        MainConfig.HudCategory hud = cfg.hud;
        assertEquals("key.keyboard.g key.keyboard.r 20 true false false false false 11223344 55667788 99aabbcc",
                String.join(" ", cfg.camera.freelookKey, cfg.radialMenu.openKey, "" + hud.gridStep,
                        "" + hud.gridSnapping, "" + hud.keystrokesEnabled, "" + hud.clockEnabled, "" + hud.paperDollEnabled,
                        "" + hud.paperDollHideInF3, Integer.toHexString(hud.keystrokeBgColor),
                        Integer.toHexString(hud.keystrokePressedColor), Integer.toHexString(hud.keystrokeTextColor)));
    }

    @Test
    void modMenuOpensTheScreenOverItsParentAndLeavingReturns() {
        // Right Shift opens the HUD editor, which serves as the parent screen here.
        run("key key.keyboard.right.shift down", "tick", "key key.keyboard.right.shift up");
        var parent = client.field_1755;
        assertInstanceOf(HudEditorScreen.class, parent);
        // The modmenu command opens the config screen over the current screen, as the mod list
        // does; Escape must then restore that same screen instance.
        run("modmenu");
        assertInstanceOf(ClothConfigScreen.class, client.field_1755);
        run("key key.keyboard.escape down", "key key.keyboard.escape up");
        assertEquals(parent, client.field_1755);
    }
}
