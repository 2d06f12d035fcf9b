/*
 * Turns the player's remaining health into a desaturation amount from 0 to 1 and eases the stored
 * amount toward it once per tick. It also draws a dark overlay with red screen edges whose
 * strength follows that amount. update must run each tick for the value to move; render and
 * getCurrentAmount only read it. When the iris mod is loaded, the amount is held at zero and
 * isAvailable reports false.
 */
package org.galmera.mogenitweaks.modules.visuals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Berechnet pro Tick eine geglättete Sättigungs-Stärke anhand der verlorenen Lebenspunkte
 * und rendert eine Abdunklung mit rotem Vignette-Rand.
 * Feature wird deaktiviert, wenn Iris geladen ist.
 */
@Environment(EnvType.CLIENT)
public final class DesaturationManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("MogeniQoL");
    /**
     * Checked once when the class loads, so the value is fixed for the session.
     */
    private static final boolean IRIS_LOADED = FabricLoader.getInstance().isModLoaded("iris");

    public static final DesaturationManager INSTANCE = new DesaturationManager();

    /**
     * Shared smoothed amount, written only by update; it stays 0 while iris is loaded.
     */
    private float currentAmount;

    private DesaturationManager() {}

    /** Tick-Aufruf: aktualisiert den gemeinsamen Desaturierungs-Wert. */
    public void update() {
        if (IRIS_LOADED) {
            currentAmount = 0.0f;
            return;
        }

        class_310 client = class_310.method_1551();
        MainConfig.VisualsCategory cfg = ModConfig.get().visuals;

        float target = 0.0f;
        // Health of zero or less, no player, or the option turned off all give a target of 0, so
        // the effect fades out.
        if (cfg.desatEnabled && client.field_1724 != null && client.field_1724.method_6032() > 0.0f) {
            // Health at or above desatThreshold gives factor 1 and no desaturation. A threshold of
            // 0 gives health / 0 = infinity, which clamps to 1.
            float factor = class_3532.method_15363(client.field_1724.method_6032() / cfg.desatThreshold, 0.0f, 1.0f);
            // Saturation rises linearly from minSaturation, capped at 1, at zero health up to full
            // colour at the threshold. For example, health 5, threshold 10 and minSaturation 0.2
            // give 0.2 + 0.8 * 0.5 = 0.6, so desaturation is 0.4.
            float targetSaturation = Math.min(cfg.minSaturation, 1.0f)
                    + (1.0f - Math.min(cfg.minSaturation, 1.0f)) * factor;
            float desatAmount = 1.0f - targetSaturation;
            // desatIntensity is a percentage; at 50 the 0.4 above becomes 0.2.
            desatAmount *= class_3532.method_15363(cfg.desatIntensity / 100.0f, 0.0f, 1.0f);

            // At 4 health or less, a sine pulse adds between 0 and 0.06, driven by the value from
            // method_75260 times 0.25. The sum is clamped back into 0 to 1.
            if (client.field_1724.method_6032() <= 4.0f && client.field_1687 != null) {
                float pulse = (float) Math.sin(client.field_1687.method_75260() * 0.25);
                desatAmount = class_3532.method_15363(desatAmount + (pulse * 0.5f + 0.5f) * 0.06f, 0.0f, 1.0f);
            }
            target = desatAmount;
        }

        // Geglättete Annäherung an den Zielwert.
        float smoothing = cfg.desatSmooth ? 0.1f : 1.0f;
        // With smoothing on, each tick closes a tenth of the gap, so from 0 toward 0.2 the amount
        // goes 0.02, then 0.038. With smoothing off it jumps straight to the target.
        currentAmount += (target - currentAmount) * smoothing;
        // Small values snap to zero so the fade ends. With smoothing on, a rise from zero toward
        // any target under 0.03 snaps back every tick and never shows.
        if (currentAmount < 0.003f) {
            currentAmount = 0.0f;
        }
    }

    /** 0.0 = Vollfarben, 1.0 = vollständig graustufig (nur ohne Iris). */
    public float getCurrentAmount() {
        // Returns 0 with iris even though update already holds the field there.
        if (IRIS_LOADED) return 0.0f;
        return currentAmount;
    }

    /** Ob der Effekt verfügbar ist (nicht bei geladenem Iris). */
    public boolean isAvailable() {
        return !IRIS_LOADED;
    }

    /** Rendert eine Abdunklung und einen roten Vignette-Rand proportional zur Desaturierung. */
    public void render(class_332 context, int width, int height) {
        // Below 0.001 nothing is drawn; this also covers the iris case, since update keeps the
        // amount at 0 then.
        if (currentAmount <= 0.001f) return;

        float alpha = Math.min(1.0f, currentAmount);
        // Black, with alpha scaled from 0x30 at full amount; an amount of 0.5 gives 0x18.
        int dim = ((int) (0x30 * alpha) & 0xFF) << 24;
        context.method_25294(0, 0, width, height, dim);

        // Red, with alpha up to 0xA0; at an amount of 0.5 the colour is 0x50FF0000.
        int red = (((int) (0xA0 * alpha) & 0xFF) << 24) | 0x00FF0000;
        // Strip thickness is 6 percent of the shorter screen side times the amount, and at least 1
        // pixel. For example, 480 by 270 at 0.5 gives 270 * 0.06 * 0.5 = 8.1, so 8.
        int edge = Math.max(1, (int) (Math.min(width, height) * 0.06f * alpha));
        // The top, bottom, left and right strips overlap, so each corner is drawn twice.
        context.method_25294(0, 0, width, edge, red);
        context.method_25294(0, height - edge, width, height, red);
        context.method_25294(0, 0, edge, height, red);
        context.method_25294(width - edge, 0, width, height, red);
    }
}
