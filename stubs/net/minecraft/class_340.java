// Stand-in for Minecraft's debug screen (F3), for running the mod without the game.
package net.minecraft;

public class class_340 {
    public boolean shown;

    public boolean method_53536() {
        return shown;
    }
}
