/*
 * Checks the HUD elements through drawn frames and direct calls. Keystrokes are at index 0, the
 * clock at 1 and the paper doll at 2; each is drawn at its anchor, offset and scale times the
 * global HUD scale. Frames print fill, text and entity lines on a 427 x 240 screen, and the tests
 * compare their coordinates. The tests also cover keystroke layouts per mode, the
 * clicks-per-second window, clock formats, where the paper doll looks, hiding under the debug
 * screen, anchor arithmetic, and position strings with their fallbacks.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.galmera.mogenitweaks.hud.Anchor;
import org.galmera.mogenitweaks.hud.HudManager;
import org.galmera.mogenitweaks.hud.HudPosition;
import org.galmera.mogenitweaks.utils.ClickTracker;
import org.junit.jupiter.api.Test;

class HudTest extends GameTest {

    @Test
    void elementsDrawAtTheirAnchorOffsetAndScale() {
        // Moves the clock to the bottom right so its place can be told apart from the other two
        // elements, which stay at TOP_LEFT 4,4.
        HudManager.INSTANCE.getElements().get(1).setPosition(new HudPosition(Anchor.BOTTOM_RIGHT, 4, 4, 1.0f));
        String frame = run("join Steve", "key key.keyboard.w down", "frame");
        run("key key.keyboard.w up");
        // Keys are 20 pixels square with 2-pixel gaps, so W spans 26..46 next to A at 4..24; a
        // held key draws a lighter box.
        assertTrue(frame.contains("fill 26 4 46 24 #A0FFFFFF\ntext \"W\" 33 9 #FFFFFFFF"), "W pressed: " + frame);
        assertTrue(frame.contains("fill 4 26 24 46 #80000000\ntext \"A\" 11 31 #FFFFFFFF"), frame);
        // The LMB box is 42 wide starting at 70, with the click count drawn under the label.
        assertTrue(frame.contains("fill 70 4 112 24 #80000000\ntext \"LMB\" 82 6 #FFFFFFFF\ntext \"0\" 88 14 #FFFFFFFF"), frame);
        // The clock ends 4 pixels from the right and bottom edges: 427 - 4 = 423 and 240 - 4 =
        // 236.
        assertTrue(frame.contains("fill 387 221 423 236 #66000000\ntext \""), "clock at bottom right: " + frame);
        // The paper doll spans 30 x 50 from 4,4 and draws the entity at size 28.
        assertTrue(frame.contains("entity Steve 4 4 34 54 size 28"), frame);

        configure("globalHudScale", "1.5", "keystrokeCps", "false", "keystrokeChroma", "true");
        HudManager.INSTANCE.getElements().get(2).getPosition().scale = 2.0f;
        frame = run("join Steve", "frame");
        // At global scale 1.5 the W key is 30 wide and starts at 4 + 22 x 1.5 = 37.
        assertTrue(frame.contains("fill 37 4 67 34 #80000000"), "W at 1.5: " + frame);
        // With the click count off, LMB starts at 4 + 66 x 1.5 = 103 and is 63 wide.
        assertTrue(frame.contains("fill 103 4 166 34 #80000000\ntext \"LMB\" 121 12 #"), "LMB without count: " + frame);
        // Chroma text no longer uses the fixed white colour.
        assertFalse(frame.contains("text \"W\" 48 12 #FFFFFFFF"), "chroma text");
        // The doll's scale 2 times the global 1.5 makes 3: 4 + 30 x 3 = 94, 4 + 50 x 3 = 154, and
        // size 28 x 3 = 84.
        assertTrue(frame.contains("entity Steve 4 4 94 154 size 84"), "paper doll at 2 * 1.5: " + frame);
    }

    @Test
    void keystrokesLayoutPerMode() {
        // The full layout is 108 x 42: three 20-pixel key columns with gaps make 64, and the
        // 42-wide mouse column after a 2-pixel gap adds 44.
        assertEquals(List.of(108, 42), size(0));
        configure("keystrokesMode", "WASD");
        assertEquals(List.of(64, 42), size(0));
        assertFalse(run("join Steve", "frame").contains("LMB"));
        configure("keystrokesMode", "MOUSE");
        // Mouse mode keeps only the 42 x 42 mouse column, drawn at the element's corner.
        assertEquals(List.of(42, 42), size(0));
        String frame = run("join Steve", "frame");
        assertTrue(frame.contains("fill 4 4 46 24 #80000000\ntext \"LMB\"") && !frame.contains("text \"W\""), frame);
    }

    private static List<Integer> size(int element) {
        var el = HudManager.INSTANCE.getElements().get(element);
        return List.of(el.getWidth(), el.getHeight());
    }

    @Test
    void clicksPerSecondCountTheLastSecond() throws InterruptedException {
        // A new tracker counts only the last second of clicks, so the two early clicks have
        // dropped out after 1050 ms.
        ClickTracker clicks = new ClickTracker();
        clicks.onClick();
        clicks.onClick();
        assertEquals(2, clicks.getCps());
        Thread.sleep(1050);
        clicks.onClick();
        assertEquals(1, clicks.getCps());
    }

    @Test
    void clockFormats() {
        // Game time treats tick 0 as 6:00 with 1000 ticks to the hour, so 13500 is 19:30 and 18000
        // is midnight; the text sits 3 pixels inside the element.
        configure("clockType", "GAME");
        assertTrue(run("join Steve", "time 13500", "frame").contains("text \"19:30\" 7 7"));
        assertTrue(run("time 18000", "frame").contains("text \"00:00\" 7 7"));
        configure("clock24h", "false", "clockDate", "true", "clockBackground", "false");
        assertTrue(run("join Steve", "time 13500", "frame").contains("text \"7:30 PM\" 7 7"));
        String frame = run("time 18000", "frame");
        // The 12-hour form is followed by a date line at y 16, under the time.
        assertTrue(frame.matches("(?s).*text \"12:00 AM\" 7 7 #FFFFFFFF\ntext \"\\d\\d\\.\\d\\d\\.\\d{4}\" 7 16.*"), frame);
        assertFalse(frame.contains("#66000000"), "no background");
        configure("clockType", "REAL", "clock24h", "true", "clockDate", "false", "clockBackground", "true");
        // Real time with a background: the box spans 4,4 to 40,19.
        assertTrue(run("join Steve", "frame").matches("(?s).*fill 4 4 40 19 #66000000\ntext \"\\d\\d:\\d\\d\" 7 7.*"));
    }

    @Test
    void paperDollLookModes() {
        // By default the doll looks at the cursor.
        assertTrue(run("join Steve", "mouse 100 50", "frame").contains("entity Steve 4 4 34 54 size 28 looking at 100 50"));
        configure("paperDollLookMode", "FORWARD");
        // Forward mode looks at the doll's own centre: 4 + 15 = 19 and 4 + 25 = 29.
        assertTrue(run("join Steve", "frame").contains("looking at 19 29"));
        configure("paperDollLookMode", "SYNC");
        // yaw 50 damped to 10, pitch 10: 40 * tan(0.5) = 21.9 px left and down of the centre
        assertTrue(run("join Steve", "look 50 10", "frame").contains("looking at -3 51"));
        // While a screen is open the doll follows the cursor again, even in sync mode.
        assertTrue(run("key key.keyboard.right.shift down", "tick", "frame").contains("looking at 100 50"), "a screen: the cursor");
    }

    @Test
    void debugScreenHidesTheHud() {
        // Health 1 would otherwise draw the red low-health border; the debug screen must hide it
        // along with the keystroke boxes and the doll.
        String frame = run("join Steve", "health 1", "key key.keyboard.f3 down", "key key.keyboard.f3 up", "tick 30", "frame");
        run("key key.keyboard.f3 down", "key key.keyboard.f3 up");
        assertFalse(frame.contains("#80000000") || frame.contains("entity") || frame.contains("FF0000"), frame);
    }

    @Test
    void anchorsPlaceAndInvertAndTheNearestWins() {
        for (Anchor a : Anchor.values()) {
            // For every anchor, placing an element at offset 7,9 and reading the offset back must
            // give 7,9.
            int x = a.getX(7, 30, 427);
            int y = a.getY(9, 50, 240);
            assertEquals(7, a.offsetXFrom(x, 30, 427), a.name());
            assertEquals(9, a.offsetYFrom(y, 50, 240), a.name());
        }
        // Bottom right: 427 - 30 - 7 = 390 and 240 - 50 - 9 = 181.
        assertEquals(List.of(390, 181), List.of(Anchor.BOTTOM_RIGHT.getX(7, 30, 427), Anchor.BOTTOM_RIGHT.getY(9, 50, 240)));
        // Centre: (427 - 30) / 2 + 7 = 205 with integer division, and (240 - 50) / 2 + 9 = 104.
        assertEquals(List.of(205, 104), List.of(Anchor.CENTER.getX(7, 30, 427), Anchor.CENTER.getY(9, 50, 240)));
        assertEquals(Anchor.TOP_RIGHT, Anchor.nearest(410, 20, 30, 50, 427, 240));
        assertEquals(Anchor.CENTER, Anchor.nearest(220, 110, 30, 50, 427, 240));
        assertEquals(Anchor.BOTTOM_LEFT, Anchor.nearest(10, 200, 30, 50, 427, 240));
        // y 95 is half of 190, equally far from TOP_LEFT and BOTTOM_LEFT, and TOP_LEFT is kept.
        assertEquals(Anchor.TOP_LEFT, Anchor.nearest(0, 95, 0, 0, 1000, 190), "a tie keeps the first");
    }

    @Test
    void positionStringsAndTheirFallbacks() {
        assertEquals("CENTER|-12.0|3.0|1.5", HudPosition.deserialize(new HudPosition(Anchor.CENTER, -12, 3, 1.5f).serialize()).serialize());
        // An unknown anchor falls back to TOP_LEFT but keeps the numbers; scale 9 is capped at 3
        // and a fifth field is ignored.
        assertEquals("TOP_LEFT|7.0|8.0|3.0", HudPosition.deserialize(" nowhere |7|8|9|extra").serialize());
        // Anchor names are read in any case, and scale 0.1 is raised to 0.5.
        assertEquals("BOTTOM_LEFT|1.0|2.0|0.5", HudPosition.deserialize("bottom_left|1|2|0.1").serialize());
        // Null, too few fields or a field that is not a number each give the whole default
        // position.
        for (String bad : new String[] {null, "CENTER|1|2", "CENTER|x|2|1"}) {
            assertEquals("TOP_LEFT|4.0|4.0|1.0", HudPosition.deserialize(bad).serialize(), bad);
        }
        // Offset -4.9 becomes -4.
        assertEquals(-4, new HudPosition(Anchor.TOP_LEFT, -4.9f, 0, 1).getX(10, 427), "offsets truncate toward zero");
    }
}
