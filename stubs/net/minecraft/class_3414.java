// Stand-in for Minecraft's sound event, for running the mod without the game.
package net.minecraft;

public final class class_3414 {
    private final String id;

    class_3414(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
