/*
 * Shows W, A, S, D and both mouse buttons as boxes that change colour while held, with an optional
 * clicks-per-second count on the mouse boxes. render polls key and button state live on every
 * frame. tick must be called each client tick; it feeds presses into one ClickTracker per button,
 * and render shows their getCps values. keystrokesMode selects the WASD block, the mouse column,
 * or both side by side, and getWidth must match the layout render uses.
 */
package org.galmera.mogenitweaks.modules.keystrokes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudElement;
import org.galmera.mogenitweaks.utils.ClickTracker;
import org.galmera.mogenitweaks.utils.ColorUtil;
import org.galmera.mogenitweaks.utils.RenderUtil;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeystrokesHud extends HudElement {

    /**
     * Side of one square key box in pixels; GAP is the space between boxes.
     */
    private static final int CELL = 20;
    private static final int GAP = 2;

    private final ClickTracker leftClicks = new ClickTracker();
    private final ClickTracker rightClicks = new ClickTracker();
    /**
     * Button states from the previous tick, so tick counts only a change from released to pressed.
     */
    private boolean lastLeft, lastRight;

    public KeystrokesHud(String id) { super(id); }

    @Override
    public boolean isEnabled() {
        return ModConfig.get().hud.keystrokesEnabled;
    }

    @Override
    public int getWidth() {
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        // WASD is three cells wide: 20 * 3 + 2 * 2 = 64. The mouse column is 42 wide, and with
        // both shown the total is 64 + 2 + 42 = 108.
        int wasd = CELL * 3 + GAP * 2;
        int mouse = CELL * 2 + GAP;
        return switch (cfg.keystrokesMode) {
            case WASD -> wasd;
            case MOUSE -> mouse;
            default -> wasd + GAP + mouse;
        };
    }

    @Override
    public int getHeight() {
        // Two rows of cells in every mode: 20 * 2 + 2 = 42.
        return CELL * 2 + GAP;
    }

    @Override
    public void render(class_332 context, int screenX, int screenY) {
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        class_310 client = class_310.method_1551();

        // WASD
        if (cfg.keystrokesMode != MainConfig.KeystrokeMode.MOUSE) {
            // W sits in the middle of the top row at x 22. A, S and D fill the bottom row at x 0,
            // 22 and 44, with y 22.
            drawButton(context, cfg, "W", client.field_1690.field_1894.method_1434(), CELL + GAP, 0);
            drawButton(context, cfg, "A", client.field_1690.field_1913.method_1434(), 0, CELL + GAP);
            drawButton(context, cfg, "S", client.field_1690.field_1881.method_1434(), CELL + GAP, CELL + GAP);
            drawButton(context, cfg, "D", client.field_1690.field_1849.method_1434(), (CELL + GAP) * 2, CELL + GAP);
        }

        // Mouse
        if (cfg.keystrokesMode != MainConfig.KeystrokeMode.WASD) {
            // With both blocks shown, the mouse column starts one gap right of WASD, at 64 + 2 =
            // 66; this must agree with getWidth.
            int mouseColumnX = (cfg.keystrokesMode == MainConfig.KeystrokeMode.MOUSE) ? 0 : (CELL * 3 + GAP * 2 + GAP);
            // The highlight is polled from GLFW on every frame, while the CPS figures come from
            // what tick recorded.
            boolean lmb = GLFW.glfwGetMouseButton(
                    client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            boolean rmb = GLFW.glfwGetMouseButton(
                    client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
            drawMouseButton(context, cfg, "LMB", lmb, leftClicks.getCps(), mouseColumnX, 0);
            drawMouseButton(context, cfg, "RMB", rmb, rightClicks.getCps(), mouseColumnX, CELL + GAP);
        }
    }

    private void drawButton(class_332 context, MainConfig.HudCategory cfg, String label,
                            boolean pressed, int x, int y) {
        int bg = pressed ? cfg.keystrokePressedColor : cfg.keystrokeBgColor;
        context.method_25294(x, y, x + CELL, y + CELL, bg);
        // With chroma on, the label colour comes from ColorUtil.chroma for the current time
        // instead of the configured text colour.
        int color = cfg.keystrokeChroma ? ColorUtil.chroma(System.currentTimeMillis(), 1.0f) : cfg.keystrokeTextColor;
        RenderUtil.drawCenteredInBox(context, label, x, y, CELL, CELL, color);
    }

    private void drawMouseButton(class_332 context, MainConfig.HudCategory cfg, String label,
                                 boolean pressed, int cps, int x, int y) {
        // Mouse boxes span two cells plus the gap, 42 pixels, the full width of the mouse column.
        int w = CELL * 2 + GAP;
        int bg = pressed ? cfg.keystrokePressedColor : cfg.keystrokeBgColor;
        context.method_25294(x, y, x + w, y + CELL, bg);
        int color = cfg.keystrokeChroma ? ColorUtil.chroma(System.currentTimeMillis(), 1.0f) : cfg.keystrokeTextColor;
        if (cfg.keystrokeCps) {
            // With CPS on, the label and the count are stacked, starting 2 pixels below the top
            // and 8 pixels apart, centred on x + 21.
            int labelY = y + 2;
            RenderUtil.drawCenteredText(context, label, x + w / 2, labelY, color);
            RenderUtil.drawCenteredText(context, String.valueOf(cps), x + w / 2, labelY + 8, color);
        } else {
            RenderUtil.drawCenteredInBox(context, label, x, y, w, CELL, color);
        }
    }

    /** Client tick: detect clicks for CPS tracking. */
    public void tick() {
        class_310 client = class_310.method_1551();
        long handle = client.method_22683().method_4490();
        boolean lmb = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        boolean rmb = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

        // Only the rising edge counts, so holding a button registers one click. A press and
        // release that both fall between two ticks are not seen.
        if (lmb && !lastLeft) leftClicks.onClick();
        if (rmb && !lastRight) rightClicks.onClick();

        lastLeft = lmb;
        lastRight = rmb;
    }
}
