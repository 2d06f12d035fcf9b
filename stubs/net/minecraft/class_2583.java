// Stand-in for Minecraft's text style, for running the mod without the game: only the colour is kept.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 EMPTY = new class_2583(null);

    final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb & 0xFFFFFF);
    }
}
