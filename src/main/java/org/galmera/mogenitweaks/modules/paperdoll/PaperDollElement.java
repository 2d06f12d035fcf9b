/*
 * Draws the player model in a 30 by 50 box on the HUD, scaled by the element's effective scale,
 * and chooses where the model looks. While a screen is open the model follows the mouse. Otherwise
 * paperDollLookMode picks the mouse, straight ahead, or a head turn derived from the player's own
 * yaw and pitch. The box and the look point are handed to class_490.method_2486, which does the
 * drawing.
 */
package org.galmera.mogenitweaks.modules.paperdoll;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_490;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudElement;

@Environment(EnvType.CLIENT)
public class PaperDollElement extends HudElement {

    private static final int BASE_WIDTH = 30;
    private static final int BASE_HEIGHT = 50;
    /**
     * Model size before scaling; render multiplies it by getEffectiveScale and rounds, so a scale
     * of 1.5 gives 42.
     */
    private static final int BASE_ENTITY_SIZE = 28;
    /**
     * Clamp in degrees for both look angles. It keeps the tangent argument in lookOffset within
     * plus or minus 1.25 radians, below the pole at about 1.571.
     */
    private static final float HEAD_MAX_ANGLE = 25.0f;
    /**
     * Yaw is divided by this before clamping, so only yaw within 125 degrees of zero changes the
     * look. Pitch is not divided.
     */
    private static final float YAW_DAMPING = 5.0f;

    public PaperDollElement(String id) { super(id); }

    @Override
    public boolean isEnabled() {
        return ModConfig.get().hud.paperDollEnabled;
    }

    @Override
    public int getWidth() { return BASE_WIDTH; }

    @Override
    public int getHeight() { return BASE_HEIGHT; }

    @Override
    public void render(class_332 context, int screenX, int screenY) {
        class_310 client = class_310.method_1551();
        // With no player or no world there is nothing to draw.
        if (client.field_1724 == null || client.field_1687 == null) return;

        MainConfig.HudCategory cfg = ModConfig.get().hud;
        if (cfg.paperDollHideInF3 && client.method_53526().method_53536()) return;

        int x1 = screenX;
        int y1 = screenY;
        int x2 = screenX + getScaledWidth();
        int y2 = screenY + getScaledHeight();

        // The box centre is also the default look point, which makes the model face straight
        // ahead.
        float centerX = (x1 + x2) / 2.0f;
        float centerY = (y1 + y2) / 2.0f;
        int size = Math.round(BASE_ENTITY_SIZE * getEffectiveScale());

        float mouseX = centerX;
        float mouseY = centerY;

        // While a screen is open the model follows the cursor, whatever the look mode.
        if (client.field_1755 != null) {
            mouseX = (float) client.field_1729.method_68879(client.method_22683());
            mouseY = (float) client.field_1729.method_68883(client.method_22683());
        } else {
            switch (cfg.paperDollLookMode) {
                case MOUSE -> {
                    mouseX = (float) client.field_1729.method_68879(client.method_22683());
                    mouseY = (float) client.field_1729.method_68883(client.method_22683());
                }
                case FORWARD -> {
                    mouseX = centerX;
                    mouseY = centerY;
                }
                case SYNC -> {
                    // Yaw is wrapped to a plus or minus 180 range, divided by 5 and clamped to 25.
                    // For example, 90 becomes 18, and lookOffset(18) = 40 * tan(0.9), about 50.4,
                    // so the look point lies about 50 pixels left of the centre.
                    float yaw = class_3532.method_15363(class_3532.method_15393(client.field_1724.method_36454()) / YAW_DAMPING,
                            -HEAD_MAX_ANGLE, HEAD_MAX_ANGLE);
                    float pitch = class_3532.method_15363(class_3532.method_15393(client.field_1724.method_36455()),
                            -HEAD_MAX_ANGLE, HEAD_MAX_ANGLE);
                    mouseX = centerX - lookOffset(yaw);
                    // Pitch is only wrapped and clamped, so 30 becomes 25 and the look point drops
                    // 40 * tan(1.25), about 120 pixels, below the centre.
                    mouseY = centerY + lookOffset(pitch);
                }
            }
        }

        // Passes the box corners, the scaled size, the look point and the player; the drawing
        // happens inside that call.
        class_490.method_2486(context, x1, y1, x2, y2, size, 0.0625f, mouseX, mouseY, client.field_1724);
    }

    /**
     * Turns an angle into a pixel offset from the box centre. degrees / 20 is used as radians, so
     * the offset is 0 at 0 degrees, grows faster near the clamp, and reaches about 120 at 25.
     */
    private static float lookOffset(float degrees) {
        return (float) (40.0 * Math.tan(degrees / 20.0));
    }
}
