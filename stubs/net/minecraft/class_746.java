// Stand-in for Minecraft's own client player, for running the mod without the game.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(String name) {
        super(name);
    }
}
