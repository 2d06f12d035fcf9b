package org.galmera.mogenitweaks.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Stores where a HUD element lives on screen. Position is stored as an anchor + raw offset, so it stays valid across resolution changes.
//
// How it works:
// offsetX/offsetY is a direct distance from screen edge (or center), used as an integer pixel count measured in GUI coordinates
// Elements don't scale proportionally with resolution -- they keep their pixel gap, which stays usable at any size.
// For CENTER: offset is measured from the center. Positive = right/below, negative = left/above.
//
// While dragging, the offset is recomputed from the element's actual pixel position so that getX() inverts exactly - no snapping on the next frame.
@Environment(EnvType.CLIENT)
public class HudPosition {

    public Anchor anchor;
    /**
     * Stored as float but truncated toward zero when used: 4.9 becomes 4 and -4.9 becomes -4.
     */
    public float offsetX; // directional pixel offset from the anchor
    public float offsetY;
    public float scale; // per-element scale

    public HudPosition(Anchor anchor, float offsetX, float offsetY, float scale) {
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    // Compute the screen X (top-left of the scaled element) for the current frame.
    public int getX(int scaledWidth, int screenWidth) {
        return anchor.getX((int) offsetX, scaledWidth, screenWidth);
    }

    // Compute the screen Y  (top-left of the scaled element) for the current frame.
    public int getY(int scaledHeight, int screenHeight) {
        return anchor.getY((int) offsetY, scaledHeight, screenHeight);
    }

    // Called during a drag: recompute the offset from the element's current pixel position so that it won't snap to a new location when the anchor is applied.
    public void setFromScreenPosition(int pixelX, int pixelY, int scaledW, int scaledH, int screenW, int screenH) {
        // Uses the current anchor; the editor re-anchors on mouse press before any drag calls
        // this.
        this.offsetX = anchor.offsetXFrom(pixelX, scaledW, screenW);
        this.offsetY = anchor.offsetYFrom(pixelY, scaledH, screenH);
    }

    // Serialize to storage string format: "ANCHOR|offsetX|offsetY|scale"
    public String serialize() {
        // Float text form, e.g. "TOP_LEFT|4.0|4.0|1.0", which deserialize() reads back.
        return anchor.name() + "|" + offsetX + "|" + offsetY + "|" + scale;
    }

    // Deserialize from a string; falls back to the default position if it can't be parsed.
    public static HudPosition deserialize(String raw) {
        try {
            // A null string, fewer than four parts or a bad number throws and gives the default;
            // extra parts are ignored.
            String[] parts = raw.split("\\|");
            // An unknown anchor name doesn't fail here; it becomes TOP_LEFT while the numbers are
            // kept.
            Anchor a = Anchor.fromString(parts[0]);
            float x = Float.parseFloat(parts[1]);
            float y = Float.parseFloat(parts[2]);
            float s = Float.parseFloat(parts[3]);
            // Clamped to the same 0.5-3.0 range the editor's scroll wheel allows.
            return new HudPosition(a, x, y, Math.max(0.5f, Math.min(3.0f, s)));
        } catch (Exception e) {
            return new HudPosition(Anchor.TOP_LEFT, 4f, 4f, 1.0f);
        }
    }
}
