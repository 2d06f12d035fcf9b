package org.galmera.mogenitweaks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.galmera.mogenitweaks.config.ConfigScreens;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudEditorScreen;
import org.galmera.mogenitweaks.hud.RadialMenuScreen;
import org.lwjgl.glfw.GLFW;

/**
 * Registered key bindings of the mod.
 */
@Environment(EnvType.CLIENT)
public final class Keybinds {

    private Keybinds() {}

    /**
     * Category id ("mogenitweaks", "mogenitweaks") for this mod's key bindings.
     */
    public static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655("mogenitweaks", "mogenitweaks"));

    public static class_304 FREELOOK;
    public static class_304 ZOOM;
    public static class_304 HUD_EDITOR;
    public static class_304 CONFIG_MENU;
    public static class_304 RADIAL_MENU;

    public static void register() {
        // These GLFW defaults match MainConfig's "key.keyboard.left.alt", "key.keyboard.c" and
        // "key.keyboard.v". Keep them in step so both default paths agree.
        FREELOOK = register("freelook", GLFW.GLFW_KEY_LEFT_ALT);
        ZOOM = register("zoom", GLFW.GLFW_KEY_C);
        HUD_EDITOR = register("hud_editor", GLFW.GLFW_KEY_RIGHT_SHIFT);
        CONFIG_MENU = register("config_menu", GLFW.GLFW_KEY_RIGHT_CONTROL);
        RADIAL_MENU = register("radial_menu", GLFW.GLFW_KEY_V);
    }

    /**
     * Each binding gets the translation key "key.mogenitweaks." plus its name, e.g.
     * "key.mogenitweaks.zoom", and is listed under CATEGORY.
     */
    private static class_304 register(String name, int defaultKey) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mogenitweaks." + name,
                class_3675.class_307.field_1668,
                defaultKey,
                CATEGORY
        ));
    }

    /**
     * Reads user-configured key overrides from {@link ModConfig} and applies
     * them to the corresponding key bindings. Called once after config load
     * and again whenever the config is saved.
     */
    public static void applyFromConfig() {
        // Returns early if register() has not run or no config is loaded. Checking FREELOOK covers
        // all five, since register() sets them together. Only freelook, zoom and the radial menu
        // are overridden; hud_editor and config_menu keep their current keys.
        if (FREELOOK == null || ModConfig.get() == null) return;
        FREELOOK.method_1422(class_3675.method_15981(ModConfig.get().camera.freelookKey));
        ZOOM.method_1422(class_3675.method_15981(ModConfig.get().camera.zoomKey));
        RADIAL_MENU.method_1422(class_3675.method_15981(ModConfig.get().radialMenu.openKey));
        class_304.method_1426();
    }

    /** Called from the client tick to open menus when the bindings fire. */
    public static void handlePressed(class_310 client) {
        while (CONFIG_MENU.method_1436()) {
            ConfigScreens.open();
        }
        while (HUD_EDITOR.method_1436()) {
            client.method_1507(new HudEditorScreen());
        }
        while (RADIAL_MENU.method_1436()) {
            // Unless field_1724 and field_1687 are both set, the loop still reads radial presses
            // but opens nothing.
            if (client.field_1724 != null && client.field_1687 != null) {
                client.method_1507(new RadialMenuScreen());
            }
        }
    }
}
