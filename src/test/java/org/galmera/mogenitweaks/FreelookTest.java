/*
 * Checks freelook: the test joins a world, holds or toggles Left Alt, turns the mouse, and then
 * compares the camera's angles with the player's own. While freelook applies, the camera takes the
 * freelook angles and the player does not turn. On release the camera eases back, or snaps back
 * with smoothing off, and with the feature disabled the turn goes to the player.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_4184;

import org.junit.jupiter.api.Test;

class FreelookTest extends GameTest {

    /**
     * A frame is drawn first so the camera update has run; yaw and pitch are then compared within
     * 0.01 degrees.
     */
    private static void assertView(float cameraYaw, float cameraPitch, float playerYaw, float playerPitch) {
        run("frame");
        class_4184 camera = client.gameRenderer.camera;
        assertEquals(cameraYaw, camera.getYaw(), 0.01f, "camera yaw");
        assertEquals(cameraPitch, camera.getPitch(), 0.01f, "camera pitch");
        assertEquals(playerYaw, client.field_1724.method_36454(), 0.01f, "player yaw");
        assertEquals(playerPitch, client.field_1724.method_36455(), 0.01f, "player pitch");
    }

    @Test
    void holdingLeftAltTurnsTheCameraNotThePlayerAndEasesBack() {
        // A mouse turn of 100, -40 gives 15 and -6 degrees, the same result the player gets when
        // freelook is off.
        run("join Steve", "look 0 0", "key key.keyboard.left.alt down", "tick", "turn 100 -40");
        assertView(15, -6, 0, 0);
        run("key key.keyboard.left.alt up", "tick");
        // One tick after release the angles have eased 2 percent of the way back: 15 becomes 14.7
        // and -6 becomes -5.88.
        assertView(14.7f, -5.88f, 0, 0);
        run("tick 4");
        // After five ticks the angles are half way back, and after ten they are at zero.
        assertView(7.5f, -3, 0, 0);
        run("tick 5");
        assertView(0, 0, 0, 0);
        run("turn 100 -40");
        // Once the camera is back, mouse turns move the player again and the camera follows the
        // player.
        assertView(15, -6, 15, -6);
    }

    @Test
    void withoutSmoothCentreTheCameraSnapsBack() {
        configure("freelookSmooth", "false");
        // With smoothing off, the one tick after release is enough to return to zero.
        run("join Steve", "key key.keyboard.left.alt down", "tick", "turn 100 -40", "key key.keyboard.left.alt up", "tick");
        assertView(0, 0, 0, 0);
    }

    @Test
    void toggleModeTurnsOnAndOffWithEachPress() {
        configure("freelookMode", "TOGGLE", "freelookSmooth", "false");
        // In toggle mode a press and release switches freelook on, and it stays on through the
        // tick after the turn.
        run("join Steve", "key key.keyboard.left.alt down", "key key.keyboard.left.alt up", "tick", "turn 100 -40", "tick");
        assertView(15, -6, 0, 0);
        run("key key.keyboard.left.alt down", "key key.keyboard.left.alt up", "tick");
        assertView(0, 0, 0, 0);
    }

    @Test
    void invertYAndPitchClamp() {
        // Inverted Y turns pitch the other way: from pitch 10, a -40 turn adds 6, giving 16.
        configure("freelookInvert", "true");
        run("join Steve", "look 30 10", "key key.keyboard.left.alt down", "tick", "turn 0 -40");
        assertView(30, 16, 30, 10);
        // A huge turn stops at pitch 90, while the player keeps its 10.
        run("turn 0 -1000");
        assertView(30, 90, 30, 10);
        run("key key.keyboard.left.alt up");
    }

    @Test
    void disabledFreelookLeavesTheViewAlone() {
        configure("freelook", "false");
        run("join Steve", "key key.keyboard.left.alt down", "tick", "turn 100 -40");
        assertView(15, -6, 15, -6);
        run("key key.keyboard.left.alt up");
        // The player line printed by the frame shows the turn reached the player itself.
        assertTrue(run("frame").contains("player Steve yaw 15.0 pitch -6.0"));
    }
}
