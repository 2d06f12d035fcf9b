/*
 * Tests the HUD editor: Right Shift opens it, mouse commands drag, scroll and click the paper doll
 * and the clock, and the tests read back what the editor saved to mogeniqol_hud.json as
 * anchor|x|y|scale. They trace snapping to edges, centre lines and the grid, re-anchoring to the
 * nearest anchor, and wheel scaling held within 0.5..3.0. They also cover the Reset button, and
 * saving on close followed by a reload.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.Anchor;
import org.galmera.mogenitweaks.hud.HudEditorScreen;
import org.galmera.mogenitweaks.hud.HudElement;
import org.galmera.mogenitweaks.hud.HudManager;
import org.galmera.mogenitweaks.hud.HudPosition;
import org.junit.jupiter.api.Test;

class HudEditorTest extends GameTest {

    /**
     * Elements are taken by list index: 1 is the clock and 2 the paper doll.
     */
    private static final HudElement CLOCK = HudManager.INSTANCE.getElements().get(1);
    private static final HudElement DOLL = HudManager.INSTANCE.getElements().get(2);

    private static void openEditor() {
        run("key key.keyboard.right.shift down", "tick", "key key.keyboard.right.shift up");
        assertInstanceOf(HudEditorScreen.class, client.field_1755);
    }

    /** Puts the paper doll (30 x 50, drawn on top) at 4,4, then drags it from 10,10 so its corner lands at x,y before snapping. */
    private static void dragDoll(int x, int y) {
        // Each drag starts from 4,4, so the press at 10,10 lands 6 pixels inside the doll, and
        // moving to x+6,y+6 puts its corner at x,y.
        DOLL.setPosition(new HudPosition(Anchor.TOP_LEFT, 4, 4, 1.0f));
        run("mouse 10 10", "press", "mouse " + (x + 6) + " " + (y + 6), "release");
    }

    private static String saved(String id) throws IOException {
        String hud = file("mogeniqol_hud.json");
        // Skips the id plus five more characters (quote, quote, colon, space, quote) to reach the
        // value, which ends at the next quote.
        int at = hud.indexOf("\"" + id + "\": \"") + id.length() + 5;
        return hud.substring(at, hud.indexOf('"', at));
    }

    @Test
    void dragFramesSnapsReanchorsAndSaves() throws IOException {
        openEditor();
        String frame = run("frame");
        // The doll's frame may be drawn in either of two colours; the Reset button spans 343,220
        // to 423,236.
        assertTrue(frame.contains("fill 3 3 35 5 #FFFFFFFF") || frame.contains("fill 3 3 35 5 #66FFFFFF"), "the doll framed: " + frame);
        assertTrue(frame.contains("fill 343 220 423 236 #FF555555\ntext \"Reset\""), frame);

        // A corner at 394,186 leaves the 30 x 50 doll 3 and 4 pixels short of the right and bottom
        // edges of the 427 x 240 screen, so it snaps to 397,190.
        dragDoll(394, 186);
        assertEquals("TOP_LEFT|397.0|190.0|1.0", saved("paperdoll"), "snapped to the right and bottom edges");
        // A click without moving still saves, and it re-anchors the snapped doll to BOTTOM_RIGHT
        // with zero offsets.
        run("mouse 400 200", "press", "release");
        assertEquals("BOTTOM_RIGHT|0.0|0.0|1.0", saved("paperdoll"), "re-anchored to the nearest anchor");
        run("mouse 400 200", "press", "mouse 214 200", "release");
        assertEquals("BOTTOM_RIGHT|184.0|0.0|1.0", saved("paperdoll"), "213 is the centre line: " + saved("paperdoll"));
    }

    @Test
    void centreAndGridSnapping() throws IOException {
        openEditor();
        dragDoll(211, 118);
        // 211,118 snaps to 213,120, the screen's centre lines.
        assertEquals("TOP_LEFT|213.0|120.0|1.0", saved("paperdoll"));
        dragDoll(40, 40);
        // 40,40 is near no snap line and stays where it was dropped.
        assertEquals("TOP_LEFT|40.0|40.0|1.0", saved("paperdoll"));
        ModConfig.get().hud.gridSnapping = true;
        dragDoll(54, 214);
        assertEquals("TOP_LEFT|50.0|190.0|1.0", saved("paperdoll"), "to the grid, then kept on screen");
        ModConfig.get().hud.gridSnapping = false;
    }

    @Test
    void wheelScalesInTenthsWithinItsRangeAndResetPutsAllBack() throws IOException {
        openEditor();
        // Each wheel event adds one tenth whatever its amount, so three events take 1.0 to 1.3.
        run("mouse 10 10", "scroll 1", "scroll 3", "scroll 0.5");
        assertEquals("TOP_LEFT|4.0|4.0|1.3", saved("paperdoll"), "tenths without float drift");
        // Thirty more tenths would pass the 3.0 cap; the forty negative events below stop at 0.5.
        for (int i = 0; i < 30; i++) run("scroll 1");
        assertEquals(3.0f, DOLL.getPosition().scale);
        for (int i = 0; i < 40; i++) run("scroll -0.5");
        assertEquals("TOP_LEFT|4.0|4.0|0.5", saved("paperdoll"));

        CLOCK.setPosition(new HudPosition(Anchor.CENTER, 9, 9, 2.0f));
        // 380,228 lies inside the Reset button, which puts every element, the clock included, back
        // at TOP_LEFT 4,4 scale 1.
        run("mouse 380 228", "press", "release");
        assertEquals("TOP_LEFT|4.0|4.0|1.0", saved("clock"));
        assertEquals("TOP_LEFT|4.0|4.0|1.0", saved("paperdoll"));
    }

    @Test
    void closingSavesAndTheNextStartReadsThePositionsBack() throws IOException {
        openEditor();
        CLOCK.setPosition(new HudPosition(Anchor.CENTER, -20, 10, 1.5f));
        // Escape closes the editor and saves. After the clock is reset in memory, re-initialising
        // the config and reloading the positions must bring the saved clock back.
        run("key key.keyboard.escape down", "key key.keyboard.escape up");
        assertEquals(null, client.field_1755);
        assertEquals("CENTER|-20.0|10.0|1.5", saved("clock"));
        CLOCK.setPosition(new HudPosition(Anchor.TOP_LEFT, 4, 4, 1.0f));
        ModConfig.init();
        HudManager.INSTANCE.loadPositions();
        assertEquals("CENTER|-20.0|10.0|1.5", CLOCK.getPosition().serialize());
    }
}
