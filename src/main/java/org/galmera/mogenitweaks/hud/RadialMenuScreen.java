/*
 * Draws a four-sector circular menu and toggles one of four config flags when the radial key is
 * let go. Each render call recomputes hoveredIndex from the mouse position, shades the sectors by
 * hover and flag state, and draws the labels and a hint. Each tick polls the key. On a
 * held-to-released change it toggles the hovered sector's flag, saves the config and closes the
 * screen. hoveredIndex is the only state passed from rendering to ticking, so a selection reflects
 * the mouse position at the last render.
 */
package org.galmera.mogenitweaks.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.galmera.mogenitweaks.client.Keybinds;
import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RadialMenuScreen extends class_437 {
    /**
     * Radius in pixels used both for hover hit-testing and for drawing; labels sit at 0.6 of it
     * and the hint 12 pixels below it.
     */
    private static final int RADIUS = 80;
    private static final int SECTOR_COUNT = 4;
    private static final int BG_COLOR = 0xAA000000;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int HOVERED_COLOR = 0xCC44AAFF;
    private static final int ACTIVE_COLOR = 0xCC55FF55;
    private static final int INACTIVE_COLOR = 0x66FFFFFF;

    /**
     * Order must match the index cases in isModuleActive and toggleModule and the sector order,
     * which starts at the top and runs clockwise on screen.
     */
    private static final String[] LABELS = {"Freelook", "Fullbright", "Zoom", "Desaturation"};
    /**
     * Index of the sector under the mouse, or -1 when the mouse is outside the circle; written by
     * the render method and read by the tick method.
     */
    private int hoveredIndex = -1;
    /**
     * Starts true, so the screen assumes the key is held when it opens; if the key is already up
     * at the first tick, the screen acts on whatever is hovered and closes at once.
     */
    private boolean keyWasDown = true;
    /**
     * Cached key code for the radial keybind; -1 means not yet resolved.
     */
    private int radialKeyCode = -1;

    public RadialMenuScreen() {
        super(class_2561.method_43471("mogenitweaks.radial.title"));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // Dark overlay
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, BG_COLOR);

        // Compute hovered sector — 4 sectors, each 90° (π/2)
        double mouseAngle = Math.atan2(mouseY - cy, mouseX - cx);
        // With y growing downward, atan2 gives -180..180 degrees where -90 points straight up.
        double mouseDeg = Math.toDegrees(mouseAngle);
        // Shifts -180..-90 up by 360 so angles run from -90 to below 270, matching the four sector
        // ranges; a mouse 10 px left of and 10 px above the centre gives -135, which becomes 225
        // and falls in sector 3.
        if (mouseDeg < -90) mouseDeg += 360;
        double dist = Math.hypot(mouseX - cx, mouseY - cy);
        hoveredIndex = -1;

        // Outside the radius nothing is hovered, so releasing the key there closes without
        // toggling.
        if (dist <= RADIUS) {
            double sectorSize = 90.0; // 360 / 4
            for (int i = 0; i < SECTOR_COUNT; i++) {
                // Sector i spans [-90 + 90i, 90i): 0 is top-right, 1 bottom-right, 2 bottom-left,
                // 3 top-left.
                double start = -90 + sectorSize * i;
                double end = start + sectorSize;
                if (mouseDeg >= start && mouseDeg < end) {
                    hoveredIndex = i;
                    break;
                }
            }
        }

        // Draw sectors (approximate with colored quads)
        drawSectorsApprox(ctx, cx, cy);

        // Draw labels
        drawLabels(ctx, cx, cy);

        // Center dot
        ctx.method_25294(cx - 3, cy - 3, cx + 3, cy + 3, TEXT_COLOR);

        // Hint
        var hint = class_2561.method_43469("mogenitweaks.radial.hint", Keybinds.RADIAL_MENU.method_16007());
        // Centres the hint under the circle by subtracting half its measured width.
        ctx.method_27535(this.field_22793, hint,
                cx - this.field_22793.method_27525(hint) / 2, cy + RADIUS + 12, 0xAAFFFFFF);
    }

    @Override
    public void method_25393() {
        // Hold-to-preview: if key released, select hovered and close
        boolean keyDown = isRadialKeyDown();
        // Acts only on the change from held to released; while the key stays held or stays up,
        // keyWasDown just follows it.
        if (keyWasDown && !keyDown) {
            // Guards against -1, so a release with nothing hovered only closes the screen.
            if (hoveredIndex >= 0 && hoveredIndex < SECTOR_COUNT) {
                toggleModule(hoveredIndex);
            }
            // Runs after the toggle, so the config is saved before the screen closes.
            class_310.method_1551().method_1507(null);
        } else {
            keyWasDown = keyDown;
        }
    }

    private boolean isRadialKeyDown() {
        var client = class_310.method_1551();
        // A null method_22683 result reads as released, which the tick method treats as a release
        // if the key was held.
        if (client.method_22683() == null) return false;
        // Resolves the key code once per screen instance; a rebinding while this instance is open
        // is not picked up.
        if (radialKeyCode == -1) {
            try {
                // Turns the keybind's method_1428 string into a key through
                // class_3675.method_15981 and keeps its numeric code; any exception falls back to
                // GLFW_KEY_V.
                radialKeyCode = class_3675.method_15981(Keybinds.RADIAL_MENU.method_1428()).method_1444();
            } catch (Exception e) { radialKeyCode = GLFW.GLFW_KEY_V; }
        }
        return class_3675.method_15987(client.method_22683(), radialKeyCode);
    }

    /**
     * Covers each sector with 8 rings × 24 segments, 768 boxes per call; each ring is 80 / 8 = 10
     * px thick and each segment spans 90 / 24 = 3.75 degrees.
     */
    private void drawSectorsApprox(class_332 ctx, int cx, int cy) {
        double sectorAngle = Math.PI / 2; // 90° each
        int rings = 8;
        int segments = 24; // per sector

        for (int i = 0; i < SECTOR_COUNT; i++) {
            double startAngle = -Math.PI / 2 + sectorAngle * i;
            double endAngle = startAngle + sectorAngle;

            boolean active = isModuleActive(i);
            // Hover takes priority, so a hovered sector shows HOVERED_COLOR whether its flag is on
            // or off.
            int color = i == hoveredIndex ? HOVERED_COLOR : active ? ACTIVE_COLOR : INACTIVE_COLOR;

            // Draw ring segments as filled quads
            for (int ring = 0; ring < rings; ring++) {
                // For ring 0, r0 is 0, so the two inner corners collapse onto the centre.
                double r0 = (double) ring / rings * RADIUS;
                double r1 = (double) (ring + 1) / rings * RADIUS;
                for (int seg = 0; seg < segments; seg++) {
                    double a0 = startAngle + (endAngle - startAngle) * seg / segments;
                    double a1 = startAngle + (endAngle - startAngle) * (seg + 1) / segments;
                    // Corners are truncated to int pixels: 00 is inner-start, 10 outer-start, 01
                    // inner-end, 11 outer-end.
                    int x00 = cx + (int)(Math.cos(a0) * r0);
                    int y00 = cy + (int)(Math.sin(a0) * r0);
                    int x10 = cx + (int)(Math.cos(a0) * r1);
                    int y10 = cy + (int)(Math.sin(a0) * r1);
                    int x01 = cx + (int)(Math.cos(a1) * r0);
                    int y01 = cy + (int)(Math.sin(a1) * r0);
                    int x11 = cx + (int)(Math.cos(a1) * r1);
                    int y11 = cy + (int)(Math.sin(a1) * r1);
                    // Fill quad approximation with bounding box
                    fillQuad(ctx, x00, y00, x10, y10, x11, y11, x01, y01, color);
                }
            }
        }
    }

    /**
     * Fills the axis-aligned box around the four corners, clamped to 0..field_22789 horizontally
     * and 0..field_22790 vertically.
     */
    private void fillQuad(class_332 ctx, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
        // Simple bounding box fill — good enough for visual feedback
        int minX = Math.max(0, Math.min(Math.min(x0, x1), Math.min(x2, x3)));
        int minY = Math.max(0, Math.min(Math.min(y0, y1), Math.min(y2, y3)));
        int maxX = Math.min(this.field_22789, Math.max(Math.max(x0, x1), Math.max(x2, x3)));
        int maxY = Math.min(this.field_22790, Math.max(Math.max(y0, y1), Math.max(y2, y3)));
        // Skips boxes with zero or negative width or height, such as a segment whose corners share
        // one x after truncation, or one lying off an edge after clamping.
        if (minX < maxX && minY < maxY) {
            ctx.method_25294(minX, minY, maxX, maxY, color);
        }
    }

    private void drawLabels(class_332 ctx, int cx, int cy) {
        double sectorAngle = Math.PI / 2;
        for (int i = 0; i < SECTOR_COUNT; i++) {
            // The mid-angle of sector i is -45 + 90i degrees, so labels sit on the diagonals.
            double midAngle = -Math.PI / 2 + sectorAngle * i + sectorAngle / 2;
            // Labels sit 0.6 × 80 = 48 px from the centre; for sector 0, cos and sin of -45
            // degrees give about ±33.9, truncated to 33, so the label centre is (cx + 33, cy -
            // 33).
            int lx = cx + (int)(Math.cos(midAngle) * RADIUS * 0.6);
            int ly = cy + (int)(Math.sin(midAngle) * RADIUS * 0.6);
            String label = LABELS[i];
            int tw = this.field_22793.method_1727(label);
            // Centres the text by half its measured width and lifts it 4 px.
            ctx.method_27535(this.field_22793, class_2561.method_43470(label),
                    lx - tw / 2, ly - 4, TEXT_COLOR);
        }
    }

    /**
     * Reads the flag from the config on every call; indices outside 0..3 report inactive.
     */
    private boolean isModuleActive(int index) {
        MainConfig cfg = ModConfig.get();
        return switch (index) {
            case 0 -> cfg.camera.freelookEnabled;
            case 1 -> cfg.visuals.fullbrightEnabled;
            case 2 -> cfg.camera.zoomEnabled;
            case 3 -> cfg.visuals.desatEnabled;
            default -> false;
        };
    }

    /**
     * Flips the matching flag, then saves the config even when the index matches no case.
     */
    private void toggleModule(int index) {
        MainConfig cfg = ModConfig.get();
        switch (index) {
            case 0 -> cfg.camera.freelookEnabled = !cfg.camera.freelookEnabled;
            case 1 -> cfg.visuals.fullbrightEnabled = !cfg.visuals.fullbrightEnabled;
            case 2 -> cfg.camera.zoomEnabled = !cfg.camera.zoomEnabled;
            case 3 -> cfg.visuals.desatEnabled = !cfg.visuals.desatEnabled;
        }
        ModConfig.save();
    }

    @Override public boolean method_25421() { return false; }
    @Override public boolean method_25422() { return false; }
}
