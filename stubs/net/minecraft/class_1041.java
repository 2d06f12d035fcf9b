// Stand-in for Minecraft's window, for running the mod without the game: a real GLFW window, on GLFW's null platform
// when there is no display. Keys held by the typed commands are kept here.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

public final class class_1041 {
    final Set<Integer> heldKeys = new HashSet<>();
    private final long handle;

    public class_1041(int width, int height) {
        if (System.getenv("DISPLAY") == null) GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
    }

    public long method_4490() {
        return handle;
    }

    public void setKeyHeld(int code, boolean held) {
        if (held) heldKeys.add(code); else heldKeys.remove(code);
    }
}
