package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomTest extends GameTest {

    @BeforeEach
    void settleFov() {
        // Frames without zoom bring an earlier test's FOV back to 70.
        run("join Steve", "tick 80");
        assertEquals(70.0f, client.gameRenderer.fov);
    }

    @Test
    void holdingCEasesTheFovToAThirdAndBack() {
        run("key key.keyboard.c down", "tick", "frame");
        // After one tick and one frame, 70 − 46.67 × (1 − 0.8464) ≈ 62.83.
        assertEquals(70 + (70 / 3.0 - 70) * (1 - 0.92 * 0.92), client.gameRenderer.fov, 0.001);
        run("tick 100");
        assertEquals(70 / 3.0, client.gameRenderer.fov, 0.05);
        run("key key.keyboard.c up", "tick 60");
        assertEquals(70.0f, client.gameRenderer.fov, "snapped to the base FOV, not left just below it");
    }

    @Test
    void fastZoomFactorAndDisabled() {
        configure("zoomCinematic", "false", "zoomFactor", "4");
        run("join Steve", "key key.keyboard.c down", "tick");
        // A factor of 4 gives a target of 17.5, and with zoomCinematic off one tick moves 30% of
        // the way: 70 − 52.5 × 0.3 = 54.25.
        assertEquals(70 + (17.5 - 70) * 0.3, client.gameRenderer.fov, 0.001);
        run("key key.keyboard.c up", "tick 20");
        configure("zoom", "false");
        run("join Steve", "key key.keyboard.c down", "tick");
        assertEquals(70.0f, client.gameRenderer.fov);
        run("key key.keyboard.c up");
    }
}
