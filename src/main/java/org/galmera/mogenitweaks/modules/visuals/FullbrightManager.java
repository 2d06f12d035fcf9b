/*
 * Raises the gamma option to 15.0 while fullbrightEnabled is set and puts back the earlier value
 * once it is cleared, acting only on changes that tick sees.
 */
package org.galmera.mogenitweaks.modules.visuals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.galmera.mogenitweaks.config.ModConfig;

/**
 * Setzt das Helligkeits-Gamma beim Aktivieren auf 15.0 und stellt es
 * beim Deaktivieren wieder her.
 */
@Environment(EnvType.CLIENT)
public final class FullbrightManager {
    public static final FullbrightManager INSTANCE = new FullbrightManager();

    /**
     * True while the boost is in place; it stops tick from saving 15.0 as the gamma to restore.
     */
    private boolean applied;
    private double savedGamma = 1.0;

    private FullbrightManager() {}

    public void tick(class_310 client) {
        boolean enabled = ModConfig.get().visuals.fullbrightEnabled;
        if (enabled && !applied) {
            // The current gamma is kept so disabling returns to it; any change made to gamma while
            // enabled is lost at that point.
            savedGamma = client.field_1690.method_42473().method_41753();
            client.field_1690.method_42473().method_41748(15.0);
            applied = true;
        } else if (!enabled && applied) {
            client.field_1690.method_42473().method_41748(savedGamma);
            applied = false;
        }
    }

    /**
     * Reads the config directly, so it can differ from the applied gamma until the next tick.
     */
    public boolean isEnabled() {
        return ModConfig.get().visuals.fullbrightEnabled;
    }
}
