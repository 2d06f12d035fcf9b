/*
 * Checks the radial menu, which opens while V is held in a world. The quarter of the circle around
 * the screen centre that holds the cursor picks one of four modules, and releasing V toggles that
 * module and saves the config. Each test starts from the defaults read through states(): freelook
 * on, fullbright off, zoom on and desaturation on.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.RadialMenuScreen;
import org.junit.jupiter.api.Test;

class RadialMenuTest extends GameTest {

    /** Holds V, points at x,y and releases V; returns the frame drawn while pointing. */
    private static String pick(int x, int y) {
        run("join Steve", "key key.keyboard.v down", "tick");
        assertInstanceOf(RadialMenuScreen.class, client.field_1755);
        // The frame is captured before V is released, while the hovered sector is still drawn.
        String frame = run("mouse " + x + " " + y, "frame", "key key.keyboard.v up", "tick");
        assertNull(client.field_1755, "releasing V closes the menu");
        return frame;
    }

    private static List<Boolean> states() {
        MainConfig cfg = ModConfig.get();
        return List.of(cfg.camera.freelookEnabled, cfg.visuals.fullbrightEnabled, cfg.camera.zoomEnabled, cfg.visuals.desatEnabled);
    }

    @Test
    void releasingVOverASectorTogglesItsModuleAndSaves() throws IOException {
        // 233,80 is up and right of the centre 213,120, which is the freelook sector.
        String frame = pick(233, 80);
        // Hovered, enabled and disabled sectors each have their own colour.
        assertTrue(frame.contains("#CC44AAFF") && frame.contains("#CC55FF55") && frame.contains("#66FFFFFF"), "hovered, on and off sectors");
        assertTrue(frame.contains("text \"Release V to toggle\""), frame);
        assertEquals(List.of(false, false, true, true), states());
        assertTrue(file("mogeniqol_main.json").contains("\"freelookEnabled\": false"));
    }

    @Test
    void eachQuarterIsItsModuleAndOutsideTogglesNothing() {
        // Toggles add up within a test, because the config is reset only between tests.
        pick(233, 140);
        assertEquals(List.of(true, true, true, true), states(), "lower right: fullbright");
        pick(193, 140);
        assertEquals(List.of(true, true, false, true), states(), "lower left: zoom");
        pick(193, 80);
        assertEquals(List.of(true, true, false, false), states(), "upper left: desaturation");
        // 10,10 lies outside the circle, so no sector is hovered and nothing changes.
        assertFalse(pick(10, 10).contains("#CC44AAFF"));
        assertEquals(List.of(true, true, false, false), states(), "outside the circle");
    }

    @Test
    void noMenuWithoutAWorld() {
        // Without a world, holding V opens no screen.
        run("key key.keyboard.v down", "tick", "key key.keyboard.v up");
        assertNull(client.field_1755);
    }
}
