// Stand-in for Minecraft's plain text content, for running the mod without the game.
package net.minecraft;

import java.util.function.BiConsumer;

public record class_8828(String comp_737) implements class_7417 {
    @Override
    public void visit(BiConsumer<String, Integer> out, Integer color) {
        out.accept(comp_737, color);
    }
}
