// Stand-in for Minecraft's biped render state, for running the mod without the game.
package net.minecraft;

public class class_10034 {
    public class_1799 field_55309 = class_1799.field_8037;
}
