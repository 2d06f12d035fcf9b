package org.galmera.mogenitweaks.hud;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Five screen anchors a HUD element can attach to - the four corners and the center.
@Environment(EnvType.CLIENT)
public enum Anchor {
    TOP_LEFT, TOP_RIGHT,
    BOTTOM_LEFT, BOTTOM_RIGHT,
    CENTER;

    // Compute the element's top-left X on screen given its size & offset.
    // RIGHT-side anchors subtract the offset (offset = distance from the right edge).
    // CENTER anchors treat offsetX as a direct X from screen center
    // newX can only exceed screenWidth if offset is a negative OR the element's width is larger than the screen
    // same as with TOP_LEFT, element will be cut off on the screen edges, but thats the user's choice - not an imposed clamp
    public int getX(int offsetX, int elementW, int screenWidth) {
        return switch (this) {
            case TOP_RIGHT, BOTTOM_RIGHT -> screenWidth - elementW - offsetX;
            // Integer halving truncates: screenWidth 427, elementW 100 gives 163 before the offset
            // is added.
            case CENTER -> ((screenWidth - elementW) / 2) + offsetX;
            default -> offsetX; // TOP_LEFT and BOTTOM_LEFT both attach to the left edge
        };
    }

    // Compute the element's top Y on screen given its size & offset. Same deals as getX().
    public int getY(int offsetY, int elementH, int screenHeight) {
        return switch (this) {
            case BOTTOM_LEFT, BOTTOM_RIGHT -> screenHeight - elementH - offsetY;
            case CENTER -> ((screenHeight - elementH) / 2) + offsetY;
            default -> offsetY;
        };
    }

    // Given an absolute top-left X on screen (like after a drag), recompute the offset relative to this anchor so the element stays where the user dropped it
    public int offsetXFrom(int newScreenX, int elementW, int screenWidth) {
        return switch (this) {
            case TOP_RIGHT, BOTTOM_RIGHT -> screenWidth - elementW - newScreenX;
            // Uses the same truncated half as getX(), so getX(offsetXFrom(x)) returns x exactly
            // for every anchor.
            case CENTER -> newScreenX - ((screenWidth - elementW) / 2);
            default -> newScreenX;
        };
    }

    public int offsetYFrom(int newScreenY, int elementH, int screenHeight) {
        return switch (this) {
            case BOTTOM_LEFT, BOTTOM_RIGHT -> screenHeight - elementH - newScreenY;
            case CENTER -> newScreenY - ((screenHeight - elementH) / 2);
            default -> newScreenY;
        };
    }

    // Pick the anchor whose reference point is closest to the element's center.
    public static Anchor nearest(int centerX, int centerY, int elementW, int elementH, int screenWidth, int screenHeight) {
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        double best = Double.MAX_VALUE;
        Anchor result = TOP_LEFT;
        for (Anchor a : values()) {
            // Reference points are where the element's center sits when flush with each corner, and
            // the screen midpoint for CENTER.
            int refX = switch (a) {
                case TOP_LEFT, BOTTOM_LEFT -> elementW / 2;
                case CENTER -> cx;
                default -> screenWidth - elementW / 2;
            };
            int refY = switch (a) {
                case TOP_LEFT, TOP_RIGHT -> elementH / 2;
                case CENTER -> cy;
                default -> screenHeight - elementH / 2;
            };
            double d = Math.hypot(centerX - refX, centerY - refY);
            // Strict < means a tie keeps the earlier constant, so declaration order decides ties.
            if (d < best) { best = d; result = a; }
        }
        return result;
    }

    // Parse an Anchor from the name of the enum, falling back to TOP_LEFT
    public static Anchor fromString(String s) {
        // Case and surrounding spaces are ignored; null or an unknown name throws and falls back
        // to TOP_LEFT.
        try { return Anchor.valueOf(s.trim().toUpperCase(Locale.ROOT)); }
        catch (Exception e) { return TOP_LEFT; }
    }
}
