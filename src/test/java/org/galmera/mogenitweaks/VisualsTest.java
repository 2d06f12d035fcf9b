/*
 * Checks the visual tweaks through frames and the shared client options. Fullbright raises gamma
 * and the lightmap, and gives the old gamma back when turned off. Low health dims the screen and
 * draws a red border scaled by how far health is below the threshold, and that effect is smoothed.
 * The effect is absent when a mod with id iris is present, and the own player's and others'
 * helmets can be hidden. All tests share the client, so values set on its options are put back at
 * the end.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class VisualsTest extends GameTest {

    @Test
    void fullbrightRaisesGammaAndLightmapThenRestoresGamma() {
        // The gamma to restore later is set to 0.8 before fullbright is turned on.
        client.field_1690.method_42473().method_41748(0.8);
        configure("fullbright", "true");
        String frame = run("join Steve", "tick", "frame");
        // Fullbright sets gamma to 15.0, and the lightmap reports brightness 3.00 with dimension
        // and sky at full.
        assertEquals(15.0, client.field_1690.method_42473().method_41753());
        assertTrue(frame.contains("brightness 3.00 (dimension 1.00, sky 1.00)"), frame);
        configure("fullbright", "false");
        frame = run("join Steve", "tick", "frame");
        // Turning fullbright off restores the 0.8 set above.
        assertEquals(0.8, client.field_1690.method_42473().method_41753());
        assertTrue(frame.contains("brightness 0.08 (dimension 0.00, sky 0.00)"), frame);
        // Gamma is set back to 0.5 because the client outlives this test.
        client.field_1690.method_42473().method_41748(0.5);
    }

    @Test
    void lowHealthDimsAndDrawsARedBorderInProportion() {
        configure("desatSmooth", "false");
        // Health 5 of threshold 6 with 20 % min saturation and 80 % intensity: amount 0.107.
        String frame = run("join Steve", "health 5", "frame");
        // A full-screen dark layer plus a red band along each edge, here 1 pixel thick: top 0..1,
        // right 426..427.
        assertTrue(frame.contains("fill 0 0 427 240 #05000000"), frame);
        assertTrue(frame.contains("fill 0 0 427 1 #11FF0000"), frame);
        assertTrue(frame.contains("fill 426 0 427 240 #11FF0000"), frame);
        // At 4 health or less a pulse adds up to 0.06; at world tick 0 it adds 0.03.
        assertTrue(run("join Steve", "health 4", "frame").contains("fill 0 0 427 3 #26FF0000"));
        // Health equal to the threshold gives no effect.
        assertFalse(run("health 6", "frame").contains("FF0000"), "nothing at the threshold");
        configure("desatThreshold", "10", "desatIntensity", "50", "minSaturation", "0");
        // factor 0.5, so amount 0.5 * 0.5 = 0.25
        assertTrue(run("join Steve", "health 5", "frame").contains("fill 0 0 427 3 #28FF0000"));
        configure("desatEnabled", "false");
        // With the effect off, even health 1 draws nothing red.
        assertFalse(run("join Steve", "health 1", "frame").contains("FF0000"));
    }

    @Test
    void lowHealthSmoothingSnapsToZero() {
        // Smoothing is on by default, so the first frame shows only a tenth of the amount.
        String frame = run("join Steve", "health 5", "frame");
        assertTrue(frame.contains("fill 0 0 427 1 #01FF0000"), "a tenth of the way at first: " + frame);
        // After healing to 20, 40 ticks of easing leave a remainder that is dropped to zero, so
        // nothing red is drawn.
        run("tick 60", "health 20", "tick 40");
        assertFalse(run("frame").contains("FF0000"), "the smoothed remainder snaps to 0");
    }

    @Test
    void noLowHealthEffectWhenIrisIsLoaded() throws Exception {
        // A temporary game directory holding a fabric.mod.json with id iris is added to the class
        // path, so the second game started below sees that mod loaded.
        Path iris = Files.createTempDirectory("iris");
        Files.writeString(iris.resolve("fabric.mod.json"), "{\"id\": \"iris\"}");
        // The game runs in a new JVM with Knot as entry point and the loader as system class
        // loader, mirroring how the shared client is started.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.system.class.loader=net.fabricmc.loader.launch.KnotClassLoader",
                "-Dfabric.gameDir=" + iris, "-cp", System.getProperty("java.class.path") + ":" + iris,
                "net.fabricmc.loader.launch.Knot").redirectErrorStream(true).start();
        // Commands go to the child's standard input, and closing it ends the command stream.
        game.getOutputStream().write("join Steve\nhealth 1\ntick 20\nframe\n".getBytes());
        game.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        game.getInputStream().transferTo(out);
        assertEquals(0, game.waitFor());
        // The player line proves the commands ran; with health 1, no red may appear.
        assertTrue(out.toString().contains("player Steve"), out.toString());
        assertFalse(out.toString().contains("FF0000"), out.toString());
    }

    @Test
    void ownHelmetHiddenOthersOnlyWhenSet() {
        String frame = run("join Steve", "other Alex", "frame");
        // By default the own helmet is hidden (drawn as air) and others keep theirs.
        assertTrue(frame.contains("player Steve yaw 0.0 pitch 0.0 head air"), frame);
        assertTrue(frame.contains("player Alex yaw 0.0 pitch 0.0 head iron_helmet"), frame);
        // Swapping both settings swaps which helmet is hidden.
        configure("hideOwnHelmet", "false", "hideOthersHelmets", "true");
        frame = run("join Steve", "other Alex", "frame");
        assertTrue(frame.contains("player Steve yaw 0.0 pitch 0.0 head iron_helmet"), frame);
        assertTrue(frame.contains("player Alex yaw 0.0 pitch 0.0 head air"), frame);
    }
}
