// Stand-in for Minecraft's text, for running the mod without the game: a text is its content, its style and its
// siblings, and shows as runs of characters, each in its colour.
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_8828(text));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    class_2583 method_10866();

    class_7417 method_10851();

    List<class_2561> method_10855();

    /** Each run of characters with its RGB colour, or null; a part with no colour of its own shows its parent's. */
    default void visit(BiConsumer<String, Integer> out, Integer parentColor) {
        Integer color = method_10866().color != null ? method_10866().color : parentColor;
        method_10851().visit(out, color);
        method_10855().forEach(sibling -> sibling.visit(out, color));
    }

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit((part, color) -> text.append(part), null);
        return text.toString();
    }
}
