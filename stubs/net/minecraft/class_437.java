// Stand-in for Minecraft's screen, for running the mod without the game: its size, its buttons, and the input the
// game hands it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_4185> children = new ArrayList<>();
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    /** The game opens the screen at its size. */
    public final void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = class_310.method_1551().field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.render(context));
    }

    public void method_25393() {}

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_4185 child : children) {
            if (child.clicked(click)) return true;
        }
        return false;
    }

    /**
     * Drags, releases and scrolls always answer false here, where the game's screen passes them on
     * to its focused or hovered element.
     */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }
}
