// Stand-in for Minecraft's client, for running the mod without the game: one client with a 427 x 240 GUI and no
// world until one is joined. The typed commands of net.minecraft.client.main.Main drive it.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public final class_312 field_1729 = new class_312();
    public final int width = 427;
    public final int height = 240;
    public final class_338 chatHud = new class_338();
    public final class_757 gameRenderer = new class_757();
    public final class_765 lightmap = new class_765();
    private final class_1041 window = new class_1041(width, height);
    private final class_340 debugHud = new class_340();
    private final class_374 toastManager = new class_374();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        class_304.unpressAll();
        if (screen != null) screen.init(width, height);
        System.out.println("screen " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\""));
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_340 method_53526() {
        return debugHud;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    /** One client tick: the open screen's tick, then Fabric API's END_CLIENT_TICK listeners; the world moves on. */
    public void tick() {
        GLFW.glfwPollEvents();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
        if (field_1687 != null) {
            field_1687.ticks++;
            field_1687.timeOfDay++;
        }
    }

    /** One frame: the lightmap and the world, the HUD (Fabric API's elements in order) and the toasts, then the open screen. */
    public class_332 render() {
        class_332 context = new class_332(width, height);
        class_9779 tickCounter = new class_9779();
        if (field_1687 != null) {
            lightmap.method_3313(1.0f);
            gameRenderer.method_3188(tickCounter);
            HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(context, tickCounter));
        }
        toastManager.draw(context);
        if (field_1755 != null) field_1755.method_25394(context, (int) field_1729.x, (int) field_1729.y, 1.0f);
        return context;
    }
}
