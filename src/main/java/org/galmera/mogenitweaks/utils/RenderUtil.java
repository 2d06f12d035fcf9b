/*
 * Draws a string centered on a point or inside a box, measuring its width with method_1727 on the
 * font that method_1551 returns.
 */
package org.galmera.mogenitweaks.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class RenderUtil {
    private RenderUtil() {
    }

    public static void drawCenteredText(class_332 context, String text, int centerX, int y, int color) {
        int w = class_310.method_1551().field_1772.method_1727(text);
        // Width 51 at centerX 100 starts at 75, so odd widths lean one pixel left.
        context.method_51439(class_310.method_1551().field_1772, class_2561.method_43470(text), centerX - w / 2, y, color, true);
    }

    public static void drawCenteredInBox(class_332 context, String text, int x, int y, int w, int h, int color) {
        int tw = class_310.method_1551().field_1772.method_1727(text);
        int th = class_310.method_1551().field_1772.field_2000;
        // Box x=10, w=100 and text width 40 give a left edge of 40, and field_2000 centers the
        // text vertically.
        context.method_51439(class_310.method_1551().field_1772, class_2561.method_43470(text), x + (w - tw) / 2, y + (h - th) / 2, color, true);
    }
}
