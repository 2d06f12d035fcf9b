// Stand-in for Minecraft's mouse, for running the mod without the game: the cursor in GUI pixels.
package net.minecraft;

public class class_312 {
    public double x;
    public double y;

    public double method_68879(class_1041 window) {
        return x;
    }

    public double method_68883(class_1041 window) {
        return y;
    }
}
