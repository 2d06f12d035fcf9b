// Stand-in for Minecraft's entity, for running the mod without the game.
package net.minecraft;

public class class_1297 {
    private final class_2561 name;
    public float yaw;
    public float pitch;

    public class_1297(String name) {
        this.name = class_2561.method_43470(name);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2561 method_5477() {
        return name;
    }

    public double method_23317() {
        return 0.0;
    }

    public double method_23318() {
        return 64.0;
    }

    public double method_23321() {
        return 0.0;
    }

    /** Mouse motion turns the entity by 0.15 degrees a count, its pitch kept in -90..90. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        yaw += (float) cursorDeltaX * 0.15f;
        pitch = class_3532.method_15363(pitch + (float) cursorDeltaY * 0.15f, -90.0f, 90.0f);
    }
}
