// Stand-in for Cloth Config's entry builder, for running the mod without the game: each entry parses what is typed
// into it the way its widget would take it.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_3675;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {}

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value, Boolean::parseBoolean);
    }

    public ConfigEntry<class_3675.class_306> startKeyCodeField(class_2561 label, class_3675.class_306 value) {
        return new ConfigEntry<>(label, value, class_3675::method_15981);
    }

    public <E extends Enum<E>> ConfigEntry<E> startEnumSelector(class_2561 label, Class<E> type, E value) {
        return new ConfigEntry<>(label, value, name -> Enum.valueOf(type, name));
    }

    /** A slider cannot leave min..max. */
    public ConfigEntry<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        ConfigEntry<Integer> entry = new ConfigEntry<>(label, class_3532.method_15340(value, min, max),
                typed -> class_3532.method_15340(Integer.parseInt(typed), min, max));
        entry.range = min + ".." + max;
        return entry;
    }

    /** Typed as words split by commas. */
    public ConfigEntry<List<String>> startStrList(class_2561 label, List<String> value) {
        return new ConfigEntry<>(label, value,
                typed -> typed.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(typed.split(","))));
    }

    /** Typed as ARGB, e.g. #FF3366CC or 0xFF3366CC. */
    public ConfigEntry<Integer> startAlphaColorField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, typed -> Long.decode(typed).intValue());
    }

    public ConfigEntry<Float> startFloatField(class_2561 label, float value) {
        return new ConfigEntry<>(label, value, Float::parseFloat);
    }

    public ConfigEntry<Void> startTextDescription(class_2561 text) {
        return new ConfigEntry<>(text, null, null);
    }
}
