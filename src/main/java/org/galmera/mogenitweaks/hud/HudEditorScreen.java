package org.galmera.mogenitweaks.hud;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_8666;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.lwjgl.glfw.GLFW;

// The drag & drop HUD position editor.
//
// How it works:
// Render a dim translucent overlay so the player focuses only on the elements
// Render every enabled element with a border box around it (solid white when hovered)
// Left-drag any element to reposition it, find the anchor (used for responsive elements) it's closest to & record the offset from that anchor
// Mouse wheel over an element resizes it in 0.1 steps within the 0.5x-3.0x range
// Changes are saved right away (on drop, scroll and close)
@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {

    /**
     * Distances are ints compared with strict <, so a snap happens within 4 px of a target.
     */
    private static final float SNAP_DISTANCE = 5f; // pixels
    private static final int GUIDE_COLOR = 0xFFFF4444; // red
    private static final int GRID_COLOR = 0x18FFFFFF; // subtle white

    private static final class_2960 RESET_TEXTURE = class_2960.method_60655("config", "reset");
    private static final class_8666 RESET_BUTTON_TEXTURES = new class_8666(RESET_TEXTURE, RESET_TEXTURE);

    private HudElement dragging = null;
    private double dragOffsetX, dragOffsetY; // where within the element the click landed (so it doesn't jump on drag start)
    /**
     * Only negative means none, so a guide at 0 (the left or top edge) is still drawn.
     */
    private int snapGuideX = -1, snapGuideY = -1; // active snap guide lines (-1 = none)

    public HudEditorScreen() {
        super(class_2561.method_43471("mogenitweaks.hudEditor.title"));
    }

    @Override
    protected void method_25426() {
        // Bottom-right corner with a 4 px margin: a 427-wide screen puts the button at x 343.
        int w = 80, h = 16;
        int bx = this.field_22789 - w - 4;
        int by = this.field_22790 - h - 4;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("mogenitweaks.hudEditor.reset"),
                btn -> {
                    // Resets every element, disabled ones too, and saves at once; there is no
                    // undo.
                    for (HudElement el : HudManager.INSTANCE.getElements()) {
                        el.setPosition(new HudPosition(Anchor.TOP_LEFT, 4, 4, 1.0f));
                    }
                    HudManager.INSTANCE.savePositions();
                }
        ).method_46434(bx, by, w, h).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int sw = context.method_51421();
        int sh = context.method_51443();

        // Dim background so elements are clearly the focus
        context.method_25294(0, 0, sw, sh, 0x66000000);

        MainConfig.HudCategory cfg = ModConfig.get().hud;

        // Draw grid lines
        if (cfg.gridSnapping && cfg.gridStep > 0) {
            int step = cfg.gridStep;
            // Lines are 1 px wide at every multiple of step from 0, matching the rounding done in
            // the drag handler.
            for (int x = 0; x < sw; x += step) context.method_25294(x, 0, x + 1, sh, GRID_COLOR);
            for (int y = 0; y < sh; y += step) context.method_25294(0, y, sw, y + 1, GRID_COLOR);
        }

        for (HudElement el : HudManager.INSTANCE.getElements()) {
            if (!el.isEnabled()) continue;

            int ex = el.getScreenX(sw);
            int ey = el.getScreenY(sh);
            int tw = el.getScaledWidth();
            int th = el.getScaledHeight();

            // Hover is tested against the saved position, not against the drawn drag position.
            boolean hovered = el.contains(mouseX, mouseY, sw, sh);
            int borderColor = hovered ? 0xFFFFFFFF : 0x66FFFFFF;

            if (el == dragging) {
                // Follow the cursor while dragging
                ex = (int)(mouseX - dragOffsetX);
                ey = (int)(mouseY - dragOffsetY);
            }

            // Render the element through the same scaled matrix it normally uses
            float scale = el.getEffectiveScale();
            context.method_51448().pushMatrix();
            context.method_51448().translate(ex, ey);
            context.method_51448().scale(scale, scale);
            // The matrix is already translated, so these coordinates are passed on but the origin
            // is the element's corner.
            el.render(context, ex, ey);
            context.method_51448().popMatrix();

            // Draw border outline just outside the element bounds
            context.method_25294(ex - 1, ey - 1, ex + tw + 1, ey + 1,  borderColor); // top
            context.method_25294(ex - 1, ey + th, ex + tw + 1, ey + th + 1, borderColor); // bottom
            context.method_25294(ex - 1, ey, ex + 1, ey + th, borderColor); // left
            context.method_25294(ex + tw, ey, ex + tw + 1, ey + th, borderColor); // right

            if (el == dragging) {
                // X and Y are screen pixels of the top-left corner, not the stored anchor offsets.
                String label = String.format(Locale.ROOT, "%s  X:%d  Y:%d  Scale:%.1f", el.getId(), ex, ey, el.getPosition().scale);
                context.method_27535(this.field_22793, class_2561.method_43470(label), mouseX + 10, mouseY + 10, 0xFFFFFFFF);
            }
        }

        // Draw snap guide lines while dragging
        if (dragging != null) {
            if (snapGuideX >= 0) context.method_25294(snapGuideX - 1, 0, snapGuideX + 1, sh, GUIDE_COLOR);
            if (snapGuideY >= 0) context.method_25294(0, snapGuideY - 1, sw, snapGuideY + 1, GUIDE_COLOR);
        }

        // Instructions
        context.method_27535(this.field_22793, class_2561.method_43471("mogenitweaks.hudEditor.hint"), 4, 4, 0xFFFFFFFF);

        // Called last so the reset button draws over the dim overlay and the grid.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Other buttons fall through to super.
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int sw = this.field_22789;
            int sh = this.field_22790;
            int mx = (int) click.comp_4798();
            int my = (int) click.comp_4799();

            HudElement hit = HudManager.INSTANCE.findAt(mx, my, sw, sh);
            if (hit != null) {
                dragging = hit;
                int tw = hit.getScaledWidth();
                int th = hit.getScaledHeight();
                int ex = hit.getScreenX(sw);
                int ey = hit.getScreenY(sh);

                // Re-anchor to the anchor closest to where the element currently sits, recomputing the offset
                // relative to it so the element keeps its on-screen position
                Anchor newAnchor = Anchor.nearest(ex + tw / 2, ey + th / 2, tw, th, sw, sh);
                hit.getPosition().anchor  = newAnchor;
                hit.getPosition().offsetX = newAnchor.offsetXFrom(ex, tw, sw);
                hit.getPosition().offsetY = newAnchor.offsetYFrom(ey, th, sh);

                // Grab point inside the element; without it the corner would jump to the cursor.
                dragOffsetX = mx - ex;
                dragOffsetY = my - ey;
                // Consume the click so the screen does not also pass it to its widgets.
                return true;
            }
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT && dragging != null) {
            int sw = this.field_22789, sh = this.field_22790;
            int tw = dragging.getScaledWidth();
            int th = dragging.getScaledHeight();

            int mx = (int) click.comp_4798();
            int my = (int) click.comp_4799();

            // Raw new position under the cursor
            int nx = (int)(mx - dragOffsetX);
            int ny = (int)(my - dragOffsetY);

            // Reset snap guides each frame
            snapGuideX = -1;
            snapGuideY = -1;

            MainConfig.HudCategory cfg = ModConfig.get().hud;
            if (cfg.gridSnapping && cfg.gridStep > 0) {
                int step = cfg.gridStep;
                // Rounds to the nearest grid line: nx 13, step 8 gives 1.625, then 2, then 16.
                nx = Math.round((float) nx / step) * step;
                ny = Math.round((float) ny / step) * step;
            } else {
                // Screen edge snapping.
                int[] xTargets = {0, sw / 2, sw - tw};
                for (int t : xTargets) {
                    if (Math.abs(nx - t) < SNAP_DISTANCE) { nx = t; snapGuideX = t; break; }
                }
                int[] yTargets = {0, sh / 2, sh - th};
                for (int t : yTargets) {
                    if (Math.abs(ny - t) < SNAP_DISTANCE) { ny = t; snapGuideY = t; break; }
                }
            }

            // Clamp inside screen
            nx = class_3532.method_15340(nx, 0, Math.max(0, sw - tw));
            ny = class_3532.method_15340(ny, 0, Math.max(0, sh - th));

            // Write back via the inverse of the formula getX() uses, so the element renders exactly at (nx, ny) on the next frame.
            dragging.getPosition().setFromScreenPosition(nx, ny, tw, th, sw, sh);
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT && dragging != null) {
            // Only ending a left-button drag saves; other releases go to super.
            dragging = null;
            snapGuideX = -1;
            snapGuideY = -1;
            HudManager.INSTANCE.savePositions();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        HudElement hovered = HudManager.INSTANCE.findAt((int) mouseX, (int) mouseY, this.field_22789, this.field_22790);
        if (hovered != null && verticalAmount != 0) {
            HudPosition pos = hovered.getPosition();
            // Any upward wheel movement adds 0.1 and any downward one subtracts 0.1, whatever the amount.
            float newScale = pos.scale + (verticalAmount > 0 ? 0.1f : -0.1f);
            // Clamp to 0.5-3.0, then round to one decimal so repeated float steps don't drift,
            // e.g. 1.1000001 becomes 1.1.
            newScale = Math.round(Math.max(0.5f, Math.min(3.0f, newScale)) * 10) / 10.0f;
            pos.scale = newScale;
            HudManager.INSTANCE.savePositions();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        // Save before super closes the screen, so Escape also persists changes.
        HudManager.INSTANCE.savePositions();
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false; // keep the game running in the background during editing
    }
}
