// Stand-in for Minecraft's inventory screen, for running the mod without the game: drawing an entity records its box,
// taken in screen pixels as given, and the point it looks at.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale,
                                   float mouseX, float mouseY, class_1309 entity) {
        context.calls.add(String.format("entity %s %d %d %d %d size %d looking at %.0f %.0f",
                entity.method_5477().getString(), x1, y1, x2, y2, size, mouseX, mouseY));
    }
}
