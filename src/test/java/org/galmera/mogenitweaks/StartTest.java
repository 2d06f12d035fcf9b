/*
 * Checks what the mod sets up at start and when the config loads: five key bindings with their
 * default keys in one category, both config files written, the HUD render element and one
 * end-of-tick listener. It also checks that saved keys rebind freelook, zoom and the radial menu
 * but not the HUD editor. Partial config files keep defaults for missing keys, unreadable ones are
 * replaced with defaults, and the data generator prints a fixed line.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_304;

import org.galmera.mogenitweaks.client.Keybinds;
import org.galmera.mogenitweaks.config.ModConfig;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void startRegistersBindingsConfigHudAndTick() throws IOException {
        List<class_304> bindings = List.of(Keybinds.FREELOOK, Keybinds.ZOOM, Keybinds.HUD_EDITOR, Keybinds.CONFIG_MENU, Keybinds.RADIAL_MENU);
        assertEquals(List.of("key.keyboard.left.alt", "key.keyboard.c", "key.keyboard.right.shift", "key.keyboard.right.control", "key.keyboard.v"),
                bindings.stream().map(class_304::method_1428).toList());
        bindings.forEach(b -> assertEquals("mogenitweaks:mogenitweaks", b.getCategory().id().toString()));
        // Before each test both files are deleted and ModConfig.init runs again, and that init
        // writes them with defaults.
        assertTrue(file("mogeniqol_main.json").contains("\"zoomFactor\": 3"));
        assertTrue(file("mogeniqol_hud.json").contains("positions"));
        assertTrue(HudElementRegistry.ELEMENTS.keySet().stream().anyMatch(id -> id.toString().equals("mogenitweaks:hud_render")));
        // Exactly one listener runs at the end of each client tick.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
    }

    @Test
    void savedKeysAreAppliedToFreelookZoomAndRadialOnly() throws IOException {
        // Only the camera and radial menu keys are given, so the HUD editor keeps Right Shift.
        Files.writeString(CONFIG.resolve("mogeniqol_main.json"),
                "{\"camera\": {\"freelookKey\": \"key.keyboard.g\", \"zoomKey\": \"key.keyboard.z\"}, \"radialMenu\": {\"openKey\": \"key.keyboard.r\"}}");
        ModConfig.init();
        assertEquals("key.keyboard.g", Keybinds.FREELOOK.method_1428());
        assertEquals("key.keyboard.r", Keybinds.RADIAL_MENU.method_1428());
        assertEquals("key.keyboard.right.shift", Keybinds.HUD_EDITOR.method_1428());
        // Zoom is checked through key state: pressing Z must make the binding report pressed.
        run("key key.keyboard.z down");
        assertTrue(Keybinds.ZOOM.method_1434(), "the zoom binding answers the saved key");
        run("key key.keyboard.z up");
    }

    @Test
    void configFilesAreReadBackOrReplacedByDefaults() throws IOException {
        Files.writeString(CONFIG.resolve("mogeniqol_main.json"), "{\"camera\": {\"zoomFactor\": 2}}");
        ModConfig.init();
        assertEquals(2, ModConfig.get().camera.zoomFactor);
        // Keys missing from the file keep their defaults, so freelook stays on.
        assertTrue(ModConfig.get().camera.freelookEnabled, "keys missing from the file keep their defaults");

        // An empty file, malformed JSON and a JSON null each fall back to zoom 3, and the file is
        // rewritten.
        for (String broken : new String[] {"", "{not json", "null"}) {
            Files.writeString(CONFIG.resolve("mogeniqol_main.json"), broken);
            ModConfig.init();
            assertEquals(3, ModConfig.get().camera.zoomFactor, broken);
            assertTrue(file("mogeniqol_main.json").contains("\"zoomFactor\": 3"), "the file is rewritten with defaults");
        }
    }

    @Test
    void datagenCreatesOnePackAndGeneratesNothing() {
        // The generator run prints one line: one pack made, no providers, nothing generated.
        assertEquals("datagen: org.galmera.mogenitweaks.client.MogenitweaksDataGenerator created 1 pack(s) with no providers; nothing generated\n",
                printed(FabricDataGenerator::run));
    }
}
