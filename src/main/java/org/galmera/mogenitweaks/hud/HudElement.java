package org.galmera.mogenitweaks.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.galmera.mogenitweaks.config.ModConfig;

// Base class for every draggable, movable, responsive HUD element. Each module implements its own HUD as a subclass.
//
// Coordinates
// Rendering is straightforward - element is drawn at a screen position specified by HudPosition, scaled both by its own scale and by the global `globalHudScale` config value.
@Environment(EnvType.CLIENT)
public abstract class HudElement {

    /**
     * Key into the saved positions map; two elements sharing an id would share one saved entry.
     */
    private final String id;
    private HudPosition position;

    public HudElement(String id) {
        this.id = id;
        // Default start in top-left; HudManager.loadPositions() overwrites this from the saved config when present
        this.position = new HudPosition(Anchor.TOP_LEFT, 4f, 4f, 1.0f);
    }

    public String getId() {
        return id;
    }

    public HudPosition getPosition() {
        return position;
    }

    public void setPosition(HudPosition position) {
        this.position = position;
    }

    // Combined scale = element scale * global HUD scale
    public float getEffectiveScale() {
        // Read from config on every call, so a global scale change applies next frame: 1.5 * 2.0 =
        // 3.0.
        return position.scale * ModConfig.get().hud.globalHudScale;
    }

    // Return true if the element should be rendered.
    public abstract boolean isEnabled();

    // Pixel size at scale 1.0 in GUI coordinates.
    public abstract int getWidth();
    public abstract int getHeight();

    public int getScaledWidth() {
        // Rounded to the nearest pixel: width 50 at scale 1.25 is 62.5, which becomes 63.
        return Math.round(getWidth() * getEffectiveScale());
    }

    public int getScaledHeight() {
        return Math.round(getHeight() * getEffectiveScale());
    }

    // Computed top-left pixel position for this frame
    public int getScreenX(int screenWidth) {
        return position.getX(getScaledWidth(), screenWidth);
    }

    public int getScreenY(int screenHeight) {
        return position.getY(getScaledHeight(), screenHeight);
    }

    // Does mouseX, mouseY land inside this element? Used for drag hit-testing in the editor
    public boolean contains(int mouseX, int mouseY, int screenWidth, int screenHeight) {
        int ex = getScreenX(screenWidth);
        int ey = getScreenY(screenHeight);
        // Bounds are inclusive on both sides, so the hit box also covers the pixel just past the
        // right and bottom edges.
        return mouseX >= ex && mouseX <= ex + getScaledWidth()
                && mouseY >= ey && mouseY <= ey + getScaledHeight();
    }

    // Called during HUD rendering (and editor rendering) with the position already computed and a matrix push applied (translate + scale)
    public abstract void render(class_332 context, int x, int y);
}
