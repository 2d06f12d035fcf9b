// Stand-in for Minecraft's game renderer, for running the mod without the game: rendering the world updates the
// camera, works out the field of view and fills each player's render state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_757 {
    public final class_4184 camera = new class_4184();
    public final Map<class_1657, class_10034> renderStates = new LinkedHashMap<>();
    public float fov;

    /** The options' field of view. */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return 70.0f;
    }

    public void method_3188(class_9779 tickCounter) {
        camera.method_19321(class_310.method_1551().field_1724, 1.0f);
        fov = method_3196(camera, 1.0f, true);
        renderStates.clear();
        for (class_1657 player : class_310.method_1551().field_1687.players) {
            class_10034 state = new class_10034();
            class_909.method_62461(player, state, 1.0f, null);
            renderStates.put(player, state);
        }
    }
}
