package org.galmera.mogenitweaks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.Anchor;
import org.galmera.mogenitweaks.hud.HudElement;
import org.galmera.mogenitweaks.hud.HudManager;
import org.galmera.mogenitweaks.hud.HudPosition;
import org.junit.jupiter.api.BeforeEach;

/**
 * The game started once as the loader starts it (the tests run with the loader stand-in as their
 * class loader, so the mixins apply), driven by typed commands. Each test starts from the default
 * config, with no world and every element at its default position.
 */
public abstract class GameTest {
    protected static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
    protected static final class_310 client = Main.start();

    @BeforeEach
    void resetGame() throws IOException {
        run("leave", "tick");
        Files.deleteIfExists(CONFIG.resolve("mogeniqol_main.json"));
        Files.deleteIfExists(CONFIG.resolve("mogeniqol_hud.json"));
        ModConfig.init();
        for (HudElement el : HudManager.INSTANCE.getElements()) {
            el.setPosition(new HudPosition(Anchor.TOP_LEFT, 4, 4, 1.0f));
        }
    }

    /** Plays the typed commands and returns what they printed. */
    protected static String run(String... lines) {
        return printed(() -> {
            for (String line : lines) Main.run(client, line);
        });
    }

    protected interface Action {
        void run() throws IOException;
    }

    protected static String printed(Action action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Changes options on the config screen opened with Right Ctrl, as a player does, and saves. */
    protected static void configure(String... keysAndValues) {
        run("key key.keyboard.right.control down", "tick", "key key.keyboard.right.control up");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            run("set mogenitweaks.opt." + keysAndValues[i] + " " + keysAndValues[i + 1]);
        }
        run("save");
    }

    protected static String file(String name) throws IOException {
        return Files.readString(CONFIG.resolve(name));
    }
}
