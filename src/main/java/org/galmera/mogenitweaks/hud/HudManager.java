package org.galmera.mogenitweaks.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.galmera.mogenitweaks.config.HudConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.modules.MentionsManager;
import org.galmera.mogenitweaks.modules.clock.ClockHud;
import org.galmera.mogenitweaks.modules.keystrokes.KeystrokesHud;
import org.galmera.mogenitweaks.modules.paperdoll.PaperDollElement;
import org.galmera.mogenitweaks.modules.visuals.DesaturationManager;

// Central registry of all HUD elements. Call init() once after the game loads
@Environment(EnvType.CLIENT)
public final class HudManager {

    /**
     * Single shared instance; the constructor is private.
     */
    public static final HudManager INSTANCE = new HudManager();

    private final List<HudElement> elements = new ArrayList<>();
    private KeystrokesHud keystrokes;

    private HudManager() {}

    // Register elements and load saved positions.
    public void init() {
        // Kept in its own field because it is the only element that needs tick().
        keystrokes = new KeystrokesHud("keystrokes");
        elements.add(keystrokes);
        elements.add(new ClockHud("clock"));
        // Registration order is draw order: later elements draw on top and are hit first in
        // findAt().
        elements.add(new PaperDollElement("paperdoll"));
        // Must run after every element is added, or elements added later keep the default
        // position.
        loadPositions();
    }

    public void tick() {
        // The null check lets tick() run safely before init().
        if (keystrokes != null && keystrokes.isEnabled()) keystrokes.tick();
    }

    public List<HudElement> getElements() {
        return elements;
    }

    // Load positions from the HUD config; each entry is a plain serialized string
    public void loadPositions() {
        Map<String, String> map = ModConfig.getHud().positions;
        for (HudElement el : elements) {
            // Ids with no entry keep their current position; bad strings get the default from
            // deserialize().
            String raw = map.get(el.getId());
            if (raw != null) el.setPosition(HudPosition.deserialize(raw));
        }
    }

    // Serialize all elements back into ModConfig.getHud() & save
    public void savePositions() {
        HudConfig cfg = ModConfig.getHud();
        for (HudElement el : elements) {
            // Writes every element, enabled or not, and saves once at the end rather than per
            // entry.
            cfg.set(el.getId(), el.getPosition().serialize());
        }
        ModConfig.save();
    }

    // Render every enabled element at its saved position; skipped while the debug screen is shown
    public void renderAll(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.method_53526().method_53536()) {
            return;
        }
        int w = context.method_51421();
        int h = context.method_51443();
        for (HudElement el : elements) {
            if (!el.isEnabled()) continue;

            int ex = el.getScreenX(w);
            int ey = el.getScreenY(h);
            float scale = el.getEffectiveScale();

            context.method_51448().pushMatrix();
            // Translate before scale so scaling pivots on the element's top-left corner.
            context.method_51448().translate(ex, ey);
            context.method_51448().scale(scale, scale);
            el.render(context, ex, ey);
            context.method_51448().popMatrix();
        }
        // Drawn after all elements, so they appear over them.
        DesaturationManager.INSTANCE.render(context, w, h);
        MentionsManager.INSTANCE.renderFlash(context, w, h);
    }

    // Find the top-most element whose hit box contains(mouse X, mouse Y). Used by the editor for drag initiation & scroll-to-scale
    public HudElement findAt(int mouseX, int mouseY, int screenWidth, int screenHeight) {
        // Iterate in reverse since the last-added element renders on top
        for (int i = elements.size() - 1; i >= 0; i--) {
            HudElement el = elements.get(i);
            // Disabled elements are never hit, matching the editor, which doesn't draw them.
            if (el.isEnabled() && el.contains(mouseX, mouseY, screenWidth, screenHeight)) {
                return el;
            }
        }
        return null;
    }
}
