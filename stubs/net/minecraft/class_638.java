// Stand-in for Minecraft's client world, for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_1657> players = new ArrayList<>();
    public long timeOfDay;
    public long ticks;

    public long method_8532() {
        return timeOfDay;
    }

    public long method_75260() {
        return ticks;
    }

    /**
     * Prints the sound, where the game plays it; source, position and category go unused.
     */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        System.out.printf("sound %s volume %.2f pitch %.2f%n", sound, volume, pitch);
    }
}
