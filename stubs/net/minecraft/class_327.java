// Stand-in for Minecraft's text renderer, for running the mod without the game: every character is 6 pixels wide,
// the width of most of the game's glyphs with their spacing.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
