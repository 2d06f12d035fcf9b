// Stand-in for Minecraft's client main class, for running the mod without the game: it starts the client, where
// Fabric Loader's hook calls the mods' entrypoints, then plays the typed commands of the README, one a line, until
// the end of input. With -Dfabric-api.datagen=true it is a datagen run instead.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static int heldButton = -1;

    private Main() {}

    public static void main(String[] args) throws IOException {
        if (Boolean.getBoolean("fabric-api.datagen")) {
            FabricDataGenerator.run();
            return;
        }
        class_310 client = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Unlike the game's Main, which takes its options as arguments, this reads commands from
        // standard input, one per line; a command failing with one of the three caught exceptions
        // prints "cannot:" and the loop goes on, while any other exception ends the program.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(client, line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException | IllegalStateException e) {
                System.out.println("cannot: " + line + " (" + e.getMessage() + ")");
            }
        }
    }

    /** Makes the client, then calls every mod's main and client entrypoints, as Fabric Loader's hook in the game does. */
    public static class_310 start() {
        class_310 client = new class_310();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return client;
    }

    /** One typed command. */
    public static void run(class_310 client, String line) throws IOException {
        String[] words = line.split(" ");
        // Text after the first space, empty without one: for "say Alex hi there" rest is "Alex hi
        // there", and the say case drops the name to pass "hi there".
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        if (client.field_1687 == null && List.of("other", "health", "time", "look", "turn").contains(words[0])) {
            throw new IllegalStateException("no world joined");
        }
        switch (words[0]) {
            case "join" -> {
                client.field_1687 = new class_638();
                client.field_1724 = new class_746(words[1]);
                enter(client, client.field_1724);
                System.out.println("joined a world as " + words[1]);
            }
            case "leave" -> {
                client.field_1687 = null;
                client.field_1724 = null;
                client.method_1507(null);
                System.out.println("left the world");
            }
            case "other" -> enter(client, new class_1657(words[1]));
            case "health" -> client.field_1724.health = Float.parseFloat(words[1]);
            case "time" -> client.field_1687.timeOfDay = Long.parseLong(words[1]);
            case "look" -> {
                client.field_1724.yaw = Float.parseFloat(words[1]);
                client.field_1724.pitch = Float.parseFloat(words[2]);
            }
            case "key" -> key(client, class_3675.method_15981(words[1]).method_1444(), words[2].equals("down"));
            case "turn" -> {
                // The game turns the player only while no screen holds the cursor.
                if (client.field_1755 == null) client.field_1724.method_5872(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            }
            case "mouse" -> {
                // Mouse positions are absolute: at 10,10, "mouse 15 12" moves by 5,2, and that
                // delta is sent as a drag only while a button is held and a screen is open.
                double deltaX = Double.parseDouble(words[1]) - client.field_1729.x;
                double deltaY = Double.parseDouble(words[2]) - client.field_1729.y;
                client.field_1729.x += deltaX;
                client.field_1729.y += deltaY;
                if (heldButton >= 0 && client.field_1755 != null) client.field_1755.method_25403(click(client, heldButton), deltaX, deltaY);
            }
            case "press" -> {
                heldButton = words.length > 1 ? Integer.parseInt(words[1]) : 0;
                if (client.field_1755 != null) client.field_1755.method_25402(click(client, heldButton), false);
            }
            case "release" -> {
                int button = words.length > 1 ? Integer.parseInt(words[1]) : 0;
                heldButton = -1;
                if (client.field_1755 != null) client.field_1755.method_25406(click(client, button));
            }
            case "scroll" -> {
                if (client.field_1755 != null) client.field_1755.method_25401(client.field_1729.x, client.field_1729.y, 0, Double.parseDouble(words[1]));
            }
            case "chat" -> client.chatHud.method_1812(class_2561.method_43470(rest));
            case "say" -> client.chatHud.method_1812(class_2561.method_43469("chat.type.text",
                    class_2561.method_43470(words[1]), class_2561.method_43470(rest.substring(words[1].length()).trim())));
            case "tick" -> {
                // One tick by default; each tick is followed by a render, unlike the game, where
                // frames are rendered at their own rate apart from ticks.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    client.tick();
                    client.render();
                }
            }
            case "frame" -> frame(client, words.length > 1 ? Path.of(words[1]) : null);
            case "modmenu" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                    .getModConfigScreenFactory().create(client.field_1755));
            case "set" -> configScreen(client).set(words[1], rest.substring(words[1].length()).trim());
            case "save" -> configScreen(client).save();
            default -> System.out.println("unknown command: " + line);
        }
    }

    /** A player in the world, wearing a helmet. */
    private static void enter(class_310 client, class_1657 player) {
        player.headItem = new class_1799("iron_helmet");
        client.field_1687.players.add(player);
    }

    /** As the game's keyboard: bindings only with no screen open; Escape closes a screen that allows it; F3 toggles the debug screen. */
    private static void key(class_310 client, int code, boolean down) {
        client.method_22683().setKeyHeld(code, down);
        if (client.field_1755 == null) {
            class_304.setKeyPressed(code, down);
            if (down && code == GLFW.GLFW_KEY_F3) client.method_53526().shown = !client.method_53526().shown;
        } else if (down && code == GLFW.GLFW_KEY_ESCAPE && client.field_1755.method_25422()) {
            client.field_1755.method_25419();
        }
    }

    private static class_11909 click(class_310 client, int button) {
        return new class_11909(client.field_1729.x, client.field_1729.y, button);
    }

    private static ClothConfigScreen configScreen(class_310 client) {
        if (client.field_1755 instanceof ClothConfigScreen screen) return screen;
        throw new IllegalStateException("no config screen is open");
    }

    private static void frame(class_310 client, Path image) throws IOException {
        class_332 context = client.render();
        if (client.field_1687 != null) {
            System.out.printf("camera yaw %.1f pitch %.1f, fov %.2f, brightness %.2f (dimension %.2f, sky %.2f)%n",
                    client.gameRenderer.camera.getYaw(), client.gameRenderer.camera.getPitch(), client.gameRenderer.fov,
                    client.lightmap.brightness, client.lightmap.dimensionLight, client.lightmap.skyLight);
            client.gameRenderer.renderStates.forEach((player, state) -> System.out.printf("player %s yaw %.1f pitch %.1f head %s%n",
                    player.method_5477().getString(), player.method_36454(), player.method_36455(), state.field_55309));
        }
        System.out.println("gamma " + client.field_1690.method_42473().method_41753());
        context.calls.forEach(System.out::println);
        if (image != null) context.writeImage(image);
    }
}
