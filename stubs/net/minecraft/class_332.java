// Stand-in for Minecraft's draw context, for running the mod without the game: it records every fill and text at
// its screen position after the JOML matrix, and can write the fills to a PNG.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    /** Every draw call, in order. */
    public final List<String> calls = new ArrayList<>();
    private final List<int[]> fills = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = matrices.transformPosition(x1, y1, new Vector2f());
        Vector2f b = matrices.transformPosition(x2, y2, new Vector2f());
        int[] fill = {Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)), color};
        fills.add(fill);
        calls.add(String.format("fill %d %d %d %d #%08X", fill[0], fill[1], fill[2], fill[3], color));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_51439(renderer, text, x, y, color, true);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        calls.add(String.format("text \"%s\" %d %d #%08X", text, Math.round(at.x), Math.round(at.y), color));
    }

    /** The fills, blended in order over grey, which stands for the world behind the HUD. */
    public void writeImage(Path file) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, width, height);
        for (int[] fill : fills) {
            graphics.setColor(new Color(fill[4], true));
            graphics.fillRect(fill[0], fill[1], fill[2] - fill[0], fill[3] - fill[1]);
        }
        graphics.dispose();
        ImageIO.write(image, "png", file.toFile());
    }
}
