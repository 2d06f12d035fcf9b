// Stand-in for Minecraft's toast manager, for running the mod without the game: each frame it updates every toast,
// drops the hidden ones and draws the rest down the right edge.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class class_374 {
    private final List<class_368> toasts = new ArrayList<>();

    public void method_1999(class_368 toast) {
        toasts.add(toast);
        System.out.println("toast " + toast.getClass().getSimpleName());
    }

    public void draw(class_332 context) {
        long time = System.currentTimeMillis();
        int y = 0;
        for (Iterator<class_368> it = toasts.iterator(); it.hasNext(); ) {
            class_368 toast = it.next();
            toast.method_61989(this, time);
            if (toast.method_61988() == class_368.class_369.field_2209) {
                it.remove();
                continue;
            }
            context.method_51448().pushMatrix();
            context.method_51448().translate(context.method_51421() - toast.method_29049(), y);
            toast.method_1986(context, class_310.method_1551().field_1772, time);
            context.method_51448().popMatrix();
            y += toast.method_29050();
        }
    }
}
