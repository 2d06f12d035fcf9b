// Stand-in for Minecraft's lightmap, for running the mod without the game: each update works out the brightness of
// the darkest light level from the dimension, the sky and gamma.
package net.minecraft;

public class class_765 {
    public float dimensionLight;
    public float skyLight;
    public float brightness;

    /** Light level 0..15 as brightness 0..1, the curve of a dimension without ambient light. */
    public static float method_23284(class_2874 dimension, int lightLevel) {
        float level = lightLevel / 15.0f;
        return level / (4.0f - 3.0f * level);
    }

    public static float method_62226(float skyDarkness, int lightLevel) {
        return method_23284(null, lightLevel) * (1.0f - skyDarkness);
    }

    public void method_3313(float tickDelta) {
        dimensionLight = method_23284(null, 0);
        skyLight = method_62226(0.0f, 0);
        float gamma = class_310.method_1551().field_1690.method_42473().method_41753().floatValue();
        brightness = Math.max(dimensionLight + gamma * 0.1f, skyLight);
    }
}
