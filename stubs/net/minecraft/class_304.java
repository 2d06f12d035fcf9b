// Stand-in for Minecraft's key binding, for running the mod without the game: a binding keeps its bound key, whether
// it is held, and how many presses are not yet consumed.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private static final Map<Integer, List<class_304>> BY_CODE = new HashMap<>();

    private final String translationKey;
    private final class_11900 category;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = class_3675.byCode(code);
        ALL.add(this);
        method_1426();
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }

    /** Rebuilds the key-to-binding map; a new bound key answers only after this. */
    public static void method_1426() {
        BY_CODE.clear();
        for (class_304 binding : ALL) {
            BY_CODE.computeIfAbsent(binding.boundKey.method_1444(), code -> new ArrayList<>()).add(binding);
        }
    }

    public void method_1422(class_3675.class_306 key) {
        boundKey = key;
    }

    /** Consumes one press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public class_2561 method_16007() {
        return boundKey.displayName();
    }

    public String method_1428() {
        return boundKey.method_1441();
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_11900 getCategory() {
        return category;
    }

    /** The game's keyboard: a key went down or up. */
    public static void setKeyPressed(int code, boolean down) {
        for (class_304 binding : BY_CODE.getOrDefault(code, List.of())) {
            binding.pressed = down;
            if (down) binding.timesPressed++;
        }
    }

    /** A screen opening or closing lets go of every binding. */
    public static void unpressAll() {
        for (class_304 binding : ALL) {
            binding.pressed = false;
            binding.timesPressed = 0;
        }
    }
}
