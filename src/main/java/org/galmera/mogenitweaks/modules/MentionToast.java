/*
 * The update call times the toast from the first start time it sees, and sets hidden once
 * DISPLAY_DURATION has passed. method_61988 turns that flag into the visibility value it returns.
 * Drawing reads only sender and message, and fits them into the fixed width and height.
 */
package org.galmera.mogenitweaks.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

/**
 * Custom toast for mention notifications.
 *
 * Renders a box showing who mentioned you and the message, hiding itself
 * after a fixed display duration.
 */
@Environment(EnvType.CLIENT)
public final class MentionToast implements class_368 {

    private static final long DISPLAY_DURATION = 5000L;

    private final String sender;
    private final String message;
    private boolean hidden;
    /**
     * Zero means unset; the first update call stores its startTime here.
     */
    private long firstStartTime;

    public MentionToast(String sender, String message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public class_368.class_369 method_61988() {
        return hidden ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }

    @Override
    public void method_61989(class_374 manager, long startTime) {
        if (firstStartTime == 0L) {
            firstStartTime = startTime;
        }
        // Example: with a first startTime of 1000, calls from startTime 6000 onward set hidden.
        if (startTime - firstStartTime >= DISPLAY_DURATION) {
            hidden = true;
        }
    }

    @Override
    public void method_1986(class_332 context, class_327 textRenderer, long startTime) {
        // Translucent black background
        context.method_25294(0, 0, method_29049(), method_29050(), 0xBB000000);

        // Red sender name, white message
        class_2561 senderText = class_2561.method_43470("<" + sender + ">");
        // Messages over 40 characters are cut to 37 plus an ellipsis, so a 50-character message
        // shows its first 37 and stays at 40.
        String truncated = message.length() > 40 ? message.substring(0, 37) + "..." : message;
        class_2561 msgText = class_2561.method_43470(truncated);

        // Sender on the first row at y 2, message ten pixels below, both 6 in from the left edge.
        context.method_51439(textRenderer, senderText, 6, 2, 0xFFFF5555, false);
        context.method_51439(textRenderer, msgText, 6, 12, 0xFFFFFFFF, false);
    }

    @Override
    public int method_29049() {
        // Width and height also size the background fill in method_1986.
        return 160;
    }

    @Override
    public int method_29050() {
        return 24;
    }
}
