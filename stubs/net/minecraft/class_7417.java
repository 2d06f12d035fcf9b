// Stand-in for Minecraft's text content, for running the mod without the game.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_7417 {
    /** Each run of characters of this content, in the given colour. */
    void visit(BiConsumer<String, Integer> out, Integer color);
}
