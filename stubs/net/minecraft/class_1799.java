// Stand-in for Minecraft's item stack, for running the mod without the game: only the item's name is kept.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air");

    private final String item;

    public class_1799(String item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item;
    }
}
