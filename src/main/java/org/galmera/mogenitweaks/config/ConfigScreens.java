/*
 * Builds the mod's settings screen with Cloth Config from the live MainConfig returned by
 * ModConfig.get, so ModConfig.init must have run first. Each entry starts from the current field
 * value and carries a default that mirrors the initializer in MainConfig. It also has a save
 * consumer that writes the edited value back into that same object. The saving runnable then calls
 * ModConfig.save, which writes both JSON files and re-applies key overrides. Some values are
 * converted along the way: colors between hex strings and ARGB ints, minimum saturation between a
 * 0..1 fraction and a percentage, and HUD scale is clamped.
 */
package org.galmera.mogenitweaks.config;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.galmera.mogenitweaks.utils.ColorUtil;

/**
 * Builds the Cloth Config root screen with the camera, chat, HUD, visuals
 * and radial menu categories.
 */
@Environment(EnvType.CLIENT)
public final class ConfigScreens {
    private ConfigScreens() {}

    /**
     * Builds translatable text under the "mogenitweaks.opt." prefix; for example t("zoomKey")
     * gives key "mogenitweaks.opt.zoomKey". Tooltips reuse it with a ".tooltip" suffix.
     */
    private static class_2561 t(String key) { return class_2561.method_43471("mogenitweaks.opt." + key); }

    /**
     * Returns a new screen on each call; parent is handed to the builder as the parent screen, and
     * open() passes null.
     */
    public static class_437 create(class_437 parent) {
        // Null before ModConfig.init, in which case building fails at cfg.camera below.
        MainConfig cfg = ModConfig.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("mogenitweaks.title"));
        // Persists cfg after the entries' save consumers have written into it; ModConfig.save also
        // re-applies key bindings, so changed keys take effect without a restart.
        builder.setSavingRunnable(ModConfig::save);

        ConfigEntryBuilder e = builder.entryBuilder();

        // === Camera ===
        ConfigCategory camera = builder.getOrCreateCategory(class_2561.method_43471("mogenitweaks.cat.camera"));
        // Local aliases let the save lambdas capture the category objects; they are the same
        // instances that ModConfig.save serializes.
        MainConfig.CameraCategory cam = cfg.camera;
        camera.addEntry(e.startBooleanToggle(t("freelook"), cam.freelookEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> cam.freelookEnabled = v).build());
        // Keys are kept as strings such as "key.keyboard.left.alt". They are turned into the
        // widget value with class_3675.method_15981 and back with method_1441 on save, which is
        // the same string form Keybinds.applyFromConfig reads.
        camera.addEntry(e.startKeyCodeField(t("freelookKey"), class_3675.method_15981(cam.freelookKey))
                .setDefaultValue(class_3675.method_15981("key.keyboard.left.alt"))
                .setKeySaveConsumer(k -> cam.freelookKey = k.method_1441()).build());
        // Enum selectors list every constant of the given enum class; the chosen constant is
        // stored directly in the config field.
        camera.addEntry(e.startEnumSelector(t("freelookMode"),
                MainConfig.FreelookMode.class, cam.freelookMode)
                .setDefaultValue(MainConfig.FreelookMode.HOLD)
                .setSaveConsumer(v -> cam.freelookMode = v).build());
        camera.addEntry(e.startBooleanToggle(t("freelookSmooth"), cam.freelookSmoothCenter)
                .setDefaultValue(true).setTooltip(t("freelookSmooth.tooltip"))
                .setSaveConsumer(v -> cam.freelookSmoothCenter = v).build());
        camera.addEntry(e.startBooleanToggle(t("freelookInvert"), cam.freelookInvertY)
                .setDefaultValue(false).setSaveConsumer(v -> cam.freelookInvertY = v).build());
        camera.addEntry(e.startBooleanToggle(t("zoom"), cam.zoomEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> cam.zoomEnabled = v).build());
        camera.addEntry(e.startKeyCodeField(t("zoomKey"), class_3675.method_15981(cam.zoomKey))
                .setDefaultValue(class_3675.method_15981("key.keyboard.c"))
                .setKeySaveConsumer(k -> cam.zoomKey = k.method_1441()).build());
        // Only factors 2, 3 or 4 can be picked here; the default 3 matches MainConfig.
        camera.addEntry(e.startIntSlider(t("zoomFactor"), cam.zoomFactor, 2, 4)
                .setDefaultValue(3).setSaveConsumer(v -> cam.zoomFactor = v).build());
        camera.addEntry(e.startBooleanToggle(t("zoomCinematic"), cam.zoomCinematic)
                .setDefaultValue(true).setTooltip(t("zoomCinematic.tooltip"))
                .setSaveConsumer(v -> cam.zoomCinematic = v).build());

        // === Chat ===
        ConfigCategory chat = builder.getOrCreateCategory(class_2561.method_43471("mogenitweaks.cat.chat"));
        MainConfig.ChatCategory ch = cfg.chat;
        // Default values in this category copy the ChatCategory initializers, so a change to one
        // must be made in both places.
        chat.addEntry(e.startBooleanToggle(t("mentions"), ch.mentionsEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> ch.mentionsEnabled = v).build());
        // The save consumer replaces the whole mentionWords list object instead of editing the
        // existing one.
        chat.addEntry(e.startStrList(t("mentionWords"), ch.mentionWords)
                .setDefaultValue(List.of("Alex", "Sam", "Taylor", "Jordan"))
                .setTooltip(t("mentionWords.tooltip"))
                .setSaveConsumer(v -> ch.mentionWords = v).build());
        // The widget works on an ARGB int while the config keeps "#RRGGBB". On save the alpha is
        // masked off and six hex digits are formatted, so 0xFFFF5555 becomes "#FF5555" and any
        // alpha picked here is discarded.
        chat.addEntry(e.startAlphaColorField(t("mentionColor"), ColorUtil.fromHex(ch.mentionColor))
                .setDefaultValue(0xFFFF5555)
                .setSaveConsumer(v -> ch.mentionColor =
                        String.format("#%06X", v & 0xFFFFFF)).build());
        chat.addEntry(e.startEnumSelector(t("mentionSound"),
                MainConfig.MentionSound.class, ch.mentionSound)
                .setDefaultValue(MainConfig.MentionSound.EXP_ORB)
                .setSaveConsumer(v -> ch.mentionSound = v).build());
        // Volume slider runs 0..100 with default 80, matching the ChatCategory initializer.
        chat.addEntry(e.startIntSlider(t("mentionVolume"), ch.mentionVolume, 0, 100)
                .setDefaultValue(80).setSaveConsumer(v -> ch.mentionVolume = v).build());
        chat.addEntry(e.startBooleanToggle(t("mentionFlash"), ch.mentionFlash)
                .setDefaultValue(true).setSaveConsumer(v -> ch.mentionFlash = v).build());

        // === HUD ===
        ConfigCategory hud = builder.getOrCreateCategory(class_2561.method_43471("mogenitweaks.cat.hud"));
        MainConfig.HudCategory hu = cfg.hud;
        // The HUD toggles and selectors below edit HudCategory in place; their defaults copy its
        // initializers.
        hud.addEntry(e.startBooleanToggle(t("keystrokes"), hu.keystrokesEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> hu.keystrokesEnabled = v).build());
        hud.addEntry(e.startEnumSelector(t("keystrokesMode"),
                MainConfig.KeystrokeMode.class, hu.keystrokesMode)
                .setDefaultValue(MainConfig.KeystrokeMode.WASD_MOUSE)
                .setSaveConsumer(v -> hu.keystrokesMode = v).build());
        // Keystroke colors are stored as raw ARGB ints with no conversion; 0x80000000 is black at
        // alpha 0x80, and 0xA0FFFFFF is white at alpha 0xA0.
        hud.addEntry(e.startAlphaColorField(t("keystrokeBgColor"), hu.keystrokeBgColor)
                .setDefaultValue(0x80000000)
                .setSaveConsumer(v -> hu.keystrokeBgColor = v).build());
        hud.addEntry(e.startAlphaColorField(t("keystrokePressedColor"), hu.keystrokePressedColor)
                .setDefaultValue(0xA0FFFFFF)
                .setSaveConsumer(v -> hu.keystrokePressedColor = v).build());
        hud.addEntry(e.startAlphaColorField(t("keystrokeTextColor"), hu.keystrokeTextColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> hu.keystrokeTextColor = v).build());
        hud.addEntry(e.startBooleanToggle(t("keystrokeChroma"), hu.keystrokeChroma)
                .setDefaultValue(false).setSaveConsumer(v -> hu.keystrokeChroma = v).build());
        hud.addEntry(e.startBooleanToggle(t("keystrokeCps"), hu.keystrokeCps)
                .setDefaultValue(true).setSaveConsumer(v -> hu.keystrokeCps = v).build());
        hud.addEntry(e.startBooleanToggle(t("clock"), hu.clockEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> hu.clockEnabled = v).build());
        hud.addEntry(e.startEnumSelector(t("clockType"),
                MainConfig.ClockType.class, hu.clockType)
                .setDefaultValue(MainConfig.ClockType.REAL)
                .setSaveConsumer(v -> hu.clockType = v).build());
        hud.addEntry(e.startBooleanToggle(t("clock24h"), hu.clock24h)
                .setDefaultValue(true).setSaveConsumer(v -> hu.clock24h = v).build());
        hud.addEntry(e.startBooleanToggle(t("clockDate"), hu.clockDate)
                .setDefaultValue(false).setSaveConsumer(v -> hu.clockDate = v).build());
        hud.addEntry(e.startBooleanToggle(t("clockBackground"), hu.clockBackground)
                .setDefaultValue(true).setSaveConsumer(v -> hu.clockBackground = v).build());
        hud.addEntry(e.startBooleanToggle(t("paperDoll"), hu.paperDollEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> hu.paperDollEnabled = v).build());
        // The default MOUSE matches the HudCategory initializer; the tooltip key is
        // "mogenitweaks.opt.paperDollLookMode.tooltip".
        hud.addEntry(e.startEnumSelector(t("paperDollLookMode"),
                MainConfig.PaperDollLookMode.class, hu.paperDollLookMode)
                .setDefaultValue(MainConfig.PaperDollLookMode.MOUSE)
                .setTooltip(t("paperDollLookMode.tooltip"))
                .setSaveConsumer(v -> hu.paperDollLookMode = v).build());
        hud.addEntry(e.startBooleanToggle(t("paperDollHideInF3"), hu.paperDollHideInF3)
                .setDefaultValue(true).setTooltip(t("paperDollHideInF3.tooltip"))
                .setSaveConsumer(v -> hu.paperDollHideInF3 = v).build());
        // The field accepts any float, but saving clamps it to 0.5..2.0; for example 3.5 is stored
        // as 2.0 and 0.1 as 0.5. A value read from the file is shown unclamped.
        hud.addEntry(e.startFloatField(t("globalHudScale"), hu.globalHudScale)
                .setDefaultValue(1.0f)
                .setTooltip(t("globalHudScale.tooltip"))
                .setSaveConsumer(v -> hu.globalHudScale = Math.max(0.5f, Math.min(2.0f, v))).build());
        // Grid step can be set from 2 to 64, default 10; snapping is off by default, as in
        // HudCategory.
        hud.addEntry(e.startIntSlider(t("gridStep"), hu.gridStep, 2, 64)
                .setDefaultValue(10).setSaveConsumer(v -> hu.gridStep = v).build());
        hud.addEntry(e.startBooleanToggle(t("gridSnapping"), hu.gridSnapping)
                .setDefaultValue(false).setTooltip(t("gridSnapping.tooltip"))
                .setSaveConsumer(v -> hu.gridSnapping = v).build());
        // HUD position editor is opened with the configured Hud Editor key,
        // so it isn't a config field. Just put a hint here.
        hud.addEntry(e.startTextDescription(
                class_2561.method_43471("mogenitweaks.hudEditor.hintConfig"))
                .build());

        // === Visuals ===
        ConfigCategory visuals = builder.getOrCreateCategory(class_2561.method_43471("mogenitweaks.cat.visuals"));
        MainConfig.VisualsCategory vi = cfg.visuals;
        // Toggles and sliders in this category write straight into VisualsCategory; defaults match
        // its initializers.
        visuals.addEntry(e.startBooleanToggle(t("desatEnabled"), vi.desatEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> vi.desatEnabled = v).build());
        // Threshold is limited to 1..10 with default 6; intensity on the next entry is limited to
        // 0..100 with default 80.
        visuals.addEntry(e.startIntSlider(t("desatThreshold"), vi.desatThreshold, 1, 10)
                .setDefaultValue(6).setSaveConsumer(v -> vi.desatThreshold = v).build());
        visuals.addEntry(e.startIntSlider(t("desatIntensity"), vi.desatIntensity, 0, 100)
                .setDefaultValue(80).setSaveConsumer(v -> vi.desatIntensity = v).build());
        visuals.addEntry(e.startBooleanToggle(t("desatSmooth"), vi.desatSmooth)
                .setDefaultValue(true).setSaveConsumer(v -> vi.desatSmooth = v).build());
        // Min saturation shown in 0-100% widget; stored as 0..1 float.
        visuals.addEntry(e.startIntSlider(t("minSaturation"),
                        (int)(vi.minSaturation * 100), 0, 100)
                .setDefaultValue(20).setTooltip(t("minSaturation.tooltip"))
                .setSaveConsumer(v -> vi.minSaturation = v / 100f).build());
        // Hiding the player's own helmet defaults to on, while hiding other players' helmets
        // defaults to off.
        visuals.addEntry(e.startBooleanToggle(t("hideOwnHelmet"), vi.hideOwnHelmet)
                .setDefaultValue(true).setSaveConsumer(v -> vi.hideOwnHelmet = v).build());
        visuals.addEntry(e.startBooleanToggle(t("hideOthersHelmets"), vi.hideOthersHelmets)
                .setDefaultValue(false).setSaveConsumer(v -> vi.hideOthersHelmets = v).build());
        // Fullbright is one of the few toggles here whose default is off.
        visuals.addEntry(e.startBooleanToggle(t("fullbright"), vi.fullbrightEnabled)
                .setDefaultValue(false).setTooltip(t("fullbright.tooltip"))
                .setSaveConsumer(v -> vi.fullbrightEnabled = v).build());

        // === Radial Menu ===
        ConfigCategory radial = builder.getOrCreateCategory(class_2561.method_43471("mogenitweaks.cat.radial"));
        MainConfig.RadialMenuCategory rm = cfg.radialMenu;
        // Uses the same string round trip as the camera keys; on save, Keybinds.applyFromConfig
        // rebinds RADIAL_MENU from rm.openKey.
        radial.addEntry(e.startKeyCodeField(t("radialKey"),
                        class_3675.method_15981(rm.openKey))
                .setDefaultValue(class_3675.method_15981("key.keyboard.v"))
                .setTooltip(t("radialKey.tooltip"))
                .setKeySaveConsumer(k -> rm.openKey = k.method_1441()).build());
        // A description entry only shows text and saves no value.
        radial.addEntry(e.startTextDescription(
                        class_2561.method_43471("mogenitweaks.radial.description"))
                .build());

        // Every category must be added before build, which produces the finished screen.
        return builder.build();
    }

    /** Convenience helper to open the config screen from a keybind. */
    public static void open() {
        // Opens with a null parent, so there is no earlier screen to go back to; whatever screen
        // is current gets replaced.
        class_310.method_1551().method_1507(create(null));
    }
}
