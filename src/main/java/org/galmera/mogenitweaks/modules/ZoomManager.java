package org.galmera.mogenitweaks.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.galmera.mogenitweaks.client.Keybinds;
import org.galmera.mogenitweaks.config.ModConfig;

@Environment(EnvType.CLIENT)
public final class ZoomManager {
    public static final ZoomManager INSTANCE = new ZoomManager();

    private boolean zooming;
    private double currentFov;

    private ZoomManager() {}

    public void tick(class_310 client) {
        // Zoom only while enabled, the key is held and a player is in the world.
        zooming = ModConfig.get().camera.zoomEnabled
                && Keybinds.ZOOM.method_1434()
                && client.field_1724 != null;
    }

    public double apply(double baseFov) {
        // 0.0 means not yet initialised, so the first call starts at baseFov and not at zero.
        if (currentFov == 0.0) currentFov = baseFov;

        double target = zooming ? baseFov / ModConfig.get().camera.zoomFactor : baseFov;
        double smoothing = ModConfig.get().camera.zoomCinematic ? 0.08 : 0.3;
        // Each call closes a fixed fraction of the gap. For example, base 70 with zoomFactor 4
        // targets 17.5, and a first step at 0.3 gives 54.25.
        currentFov += (target - currentFov) * smoothing;

        // Hard snap when zoom is off and we've basically converged,
        // so the asymptotic approach doesn't drag on.
        if (!zooming && Math.abs(currentFov - baseFov) < 0.5) {
            currentFov = baseFov;
        }

        return currentFov;
    }
}
