/*
 * Draws a clock panel showing either the real local time or the game's day time, with an optional
 * date line below it. Each size and draw call reads the hud config again, so changes show on the
 * next frame. timeText picks the time source and format, and both getWidth and render call it, so
 * the box is sized to the same string that is drawn.
 */
package org.galmera.mogenitweaks.modules.clock;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudElement;

/**
 * HUD-Element: Uhrzeit (12/24h oder Spielzeit) mit optionalem Datum.
 */
@Environment(EnvType.CLIENT)
public class ClockHud extends HudElement {

    /**
     * Inner margin on each side; getWidth and getHeight add it twice, and render offsets the text
     * by it.
     */
    private static final int PADDING = 3;
    private static final DateTimeFormatter TIME_24 = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Pattern letter a prints the AM/PM text of the default locale, whereas format() always writes
     * AM or PM.
     */
    private static final DateTimeFormatter TIME_12 = DateTimeFormatter.ofPattern("h:mm a");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    public ClockHud(String id) { super(id); }

    @Override
    public boolean isEnabled() {
        return ModConfig.get().hud.clockEnabled;
    }

    private String timeText() {
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        if (cfg.clockType == MainConfig.ClockType.GAME) {
            class_310 client = class_310.method_1551();
            // Without a world there is no game time, so a placeholder of the same shape is shown.
            if (client.field_1687 == null) return "--:--";
            // A day is 24000 ticks, and tick 0 shows as 06:00. For example, 13500 gives hours (13
            // + 6) % 24 = 19 and minutes 500 * 60 / 1000 = 30, so 19:30, while 18000 wraps to
            // 00:00.
            long timeOfDay = client.field_1687.method_8532() % 24000;
            int hours = (int) ((timeOfDay / 1000 + 6) % 24);
            int minutes = (int) ((timeOfDay % 1000) * 60L / 1000L);
            return format(hours, minutes, cfg);
        }
        LocalDateTime now = LocalDateTime.now();
        return cfg.clock24h ? TIME_24.format(now) : TIME_12.format(now);
    }

    private static String format(int hours, int minutes, MainConfig.HudCategory cfg) {
        if (cfg.clock24h) {
            return String.format("%02d:%02d", hours, minutes);
        }
        String ampm = hours < 12 ? "AM" : "PM";
        // Hour 0 becomes 12 AM and 12 stays 12 PM; 19:30 becomes 7:30 PM.
        int h12 = hours % 12;
        if (h12 == 0) h12 = 12;
        return String.format("%d:%02d %s", h12, minutes, ampm);
    }

    @Override
    public int getWidth() {
        int timeW = class_310.method_1551().field_1772.method_1727(timeText());
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        int dateW = cfg.clockDate
                ? class_310.method_1551().field_1772.method_1727(DATE.format(LocalDateTime.now())) : 0;
        // The box is as wide as the longer of the two lines. The date is formatted again here so
        // its width matches what render draws.
        return Math.max(timeW, dateW) + PADDING * 2;
    }

    @Override
    public int getHeight() {
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        // With the date on, the height is 2 * 9 + 6 = 24; without it, 15.
        int lines = cfg.clockDate ? 2 : 1;
        // 9 = Zeilenhöhe der Schrift
        return lines * 9 + PADDING * 2;
    }

    @Override
    public void render(class_332 context, int screenX, int screenY) {
        MainConfig.HudCategory cfg = ModConfig.get().hud;
        int fontHeight = 9;
        int textColor = 0xFFFFFFFF;
        if (cfg.clockBackground) {
            // Translucent black fill using the same getWidth and getHeight that the layout uses.
            context.method_25294(0, 0, getWidth(), getHeight(), 0x66000000);
        }
        context.method_51433(class_310.method_1551().field_1772,
                timeText(), PADDING, PADDING, textColor, true);
        if (cfg.clockDate) {
            // The date sits one line height below the time.
            context.method_51433(class_310.method_1551().field_1772,
                    DATE.format(LocalDateTime.now()), PADDING, PADDING + fontHeight, textColor, true);
        }
    }
}
