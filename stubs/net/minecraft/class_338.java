// Stand-in for Minecraft's chat HUD, for running the mod without the game: it keeps each message and prints it with
// the colour of each part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        method_44811(message, null, null);
    }

    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        messages.add(message);
        StringBuilder parts = new StringBuilder();
        message.visit((part, color) -> {
            if (!part.isEmpty()) parts.append(" \"").append(part).append('"').append(color == null ? "" : String.format("#%06X", color));
        }, null);
        System.out.println("chat " + message.getString() + " |" + parts);
    }
}
