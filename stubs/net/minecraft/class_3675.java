// Stand-in for Minecraft's input utilities, for running the mod without the game: keys are GLFW's, named as the game
// names them (GLFW_KEY_LEFT_ALT is key.keyboard.left.alt).
package net.minecraft;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * Only keyboard keys are known here, built from GLFW's constants; the game also names mouse
 * buttons and scan codes.
 */
public final class class_3675 {
    private static final Map<String, class_306> BY_NAME = new HashMap<>();
    private static final Map<Integer, class_306> BY_CODE = new HashMap<>();

    static {
        for (Field field : GLFW.class.getFields()) {
            if (!field.getName().startsWith("GLFW_KEY_") || field.getName().equals("GLFW_KEY_LAST")) continue;
            String name = "key.keyboard." + field.getName().substring(9).toLowerCase(Locale.ROOT).replace('_', '.')
                    .replaceFirst("^kp\\.", "keypad.");
            try {
                class_306 key = new class_306(name, field.getInt(null));
                BY_NAME.put(name, key);
                BY_CODE.putIfAbsent(key.code, key);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class_3675() {}

    public static class_306 method_15981(String translationKey) {
        class_306 key = BY_NAME.get(translationKey);
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + translationKey);
        return key;
    }

    /** Whether the key is held down now. */
    public static boolean method_15987(class_1041 window, int code) {
        // Reads the window stub's set of held codes, where the game asks GLFW for the key's state.
        return window.heldKeys.contains(code);
    }

    static class_306 byCode(int code) {
        return BY_CODE.get(code);
    }

    public enum class_307 { field_1668 }

    public static final class class_306 {
        private final String translationKey;
        private final int code;

        private class_306(String translationKey, int code) {
            this.translationKey = translationKey;
            this.code = code;
        }

        public String method_1441() {
            return translationKey;
        }

        public int method_1444() {
            return code;
        }

        /** key.keyboard.left.alt shows as Left Alt. */
        class_2561 displayName() {
            StringBuilder name = new StringBuilder();
            for (String word : translationKey.substring("key.keyboard.".length()).split("\\.")) {
                name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            return class_2561.method_43470(name.toString());
        }

        @Override
        public String toString() {
            return translationKey;
        }
    }
}
