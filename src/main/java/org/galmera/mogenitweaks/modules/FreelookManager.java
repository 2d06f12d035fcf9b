/*
 * Keeps its own yaw and pitch for freelook, separate from the angles of client.field_1724. Each
 * tick reads the Keybinds.FREELOOK key and switches state through activate and deactivate. onLook
 * adds cursor movement to the stored angles. getYaw and getPitch hand those angles out, or blend
 * them toward the angles saved by deactivate while returning. The active and returning flags are
 * shared by all of these, and isApplying reports whether either is set.
 */
package org.galmera.mogenitweaks.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.galmera.mogenitweaks.client.Keybinds;
import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;

@Environment(EnvType.CLIENT)
public final class FreelookManager {
    public static final FreelookManager INSTANCE = new FreelookManager();

    private boolean active;
    /**
     * Set after deactivation when freelookSmoothCenter is on; while set, getYaw and getPitch ease
     * from the freelook angles to the saved target angles.
     */
    private boolean returning;
    /**
     * Fraction of the return animation from 0 to 1, raised by 1/RETURN_TICKS per tick, so 0.1 per
     * tick and about ten ticks in all.
     */
    private float returnProgress;
    private float freelookYaw;
    private float freelookPitch;
    /**
     * Angles of client.field_1724 captured at deactivation, the end point of the return blend.
     */
    private float targetYaw;
    private float targetPitch;

    private static final float RETURN_TICKS = 10.0f;

    private FreelookManager() {}

    public void tick(class_310 client) {
        MainConfig config = ModConfig.get();
        if (!config.camera.freelookEnabled) {
            // Switching the feature off drops both flags at once, with no smooth return.
            if (active || returning) {
                active = false;
                returning = false;
            }
            return;
        }

        // Without client.field_1724 there are no angles to copy, so freelook is cleared and the
        // key is not read.
        if (client.field_1724 == null) {
            active = false;
            returning = false;
            return;
        }

        class_304 key = Keybinds.FREELOOK;

        if (config.camera.freelookMode == MainConfig.FreelookMode.HOLD) {
            // HOLD follows method_1434: activation on the first tick it reads true, deactivation
            // on the first tick it reads false, nothing in between.
            if (key.method_1434() && !active) {
                activate(client);
            } else if (!key.method_1434() && active) {
                deactivate(client);
            }
        } else {
            // TOGGLE: each press flips freelook on or off.
            if (key.method_1436()) {
                if (active) {
                    deactivate(client);
                } else {
                    activate(client);
                }
            }
        }

        if (returning) {
            // Math.min caps the float sum at 1, and returning ends on the tick it gets there.
            returnProgress = Math.min(1.0f, returnProgress + (1.0f / RETURN_TICKS));
            if (returnProgress >= 1.0f) {
                returning = false;
            }
        }
    }

    private void activate(class_310 client) {
        active = true;
        // Starting freelook mid-return cancels the return, and the freelook angles are re-seeded
        // from the current angles of client.field_1724.
        returning = false;
        if (client.field_1724 != null) {
            freelookYaw = client.field_1724.method_36454();
            freelookPitch = client.field_1724.method_36455();
        }
    }

    private void deactivate(class_310 client) {
        active = false;
        // With smooth centring off or no field_1724, returning is cleared, so isApplying turns
        // false at once.
        if (ModConfig.get().camera.freelookSmoothCenter && client.field_1724 != null) {
            returning = true;
            returnProgress = 0.0f;
            targetYaw = client.field_1724.method_36454();
            targetPitch = client.field_1724.method_36455();
        } else {
            returning = false;
        }
    }

    /**
     * Accumulates raw cursor deltas into the freelook rotation,
     * scaled by 0.15 and with pitch clamped to [-90, 90].
     */
    public void onLook(double cursorDeltaX, double cursorDeltaY) {
        MainConfig config = ModConfig.get();

        // Example: a cursor delta of 20 gives 3 degrees; pitch at 88 plus 5 is clamped to 90,
        // while yaw has no limit.
        float dx = (float) (cursorDeltaX * 0.15f);
        float dy = (float) (cursorDeltaY * 0.15f);

        if (config.camera.freelookInvertY) dy = -dy;

        freelookYaw += dx;
        freelookPitch = class_3532.method_15363(freelookPitch + dy, -90.0f, 90.0f);
    }

    public boolean isHandlingLook() {
        // False during the return, even though isApplying is still true then.
        return active && class_310.method_1551().field_1724 != null;
    }

    public boolean isApplying() {
        return active || returning;
    }

    public float getYaw() {
        if (returning) {
            return class_3532.method_16439(easeInOut(returnProgress), freelookYaw, targetYaw);
        }
        return freelookYaw;
    }

    public float getPitch() {
        if (returning) {
            return class_3532.method_16439(easeInOut(returnProgress), freelookPitch, targetPitch);
        }
        return freelookPitch;
    }

    private static float easeInOut(float t) {
        // Quadratic ease: t 0.25 gives 0.125, 0.5 gives 0.5, 0.75 gives 1 - 0.25/2 = 0.875, so
        // change is slow at both ends.
        return t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
    }
}
