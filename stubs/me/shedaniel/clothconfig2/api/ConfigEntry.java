// Stand-in for Cloth Config's field builders and the entries they build (one object here), for running the mod
// without the game: it keeps the entry's label, value, default, range and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class ConfigEntry<T> {
    final class_2561 label;
    private final Function<String, T> parser;
    T value;
    private T defaultValue;
    String range;
    private Consumer<T> saveConsumer;

    ConfigEntry(class_2561 label, T value, Function<String, T> parser) {
        this.label = label;
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> setKeySaveConsumer(Consumer<T> saveConsumer) {
        return setSaveConsumer(saveConsumer);
    }

    public ConfigEntry<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    /** What the user typed into the widget. */
    void set(String typed) {
        if (parser == null) throw new IllegalArgumentException("a text entry takes no input");
        value = parser.apply(typed);
    }

    void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        if (parser == null) return label.getString();
        return label.getString() + ": " + value + " (default " + defaultValue + (range == null ? "" : ", " + range) + ")";
    }
}
