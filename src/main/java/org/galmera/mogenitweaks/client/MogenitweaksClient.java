/*
 * Sets up the client side at startup: it registers key bindings, loads config, initializes the HUD
 * manager, adds HUD rendering to the HUD element registry and hooks a per-tick handler. On each
 * client tick, bound-key presses are handled first, then the freelook, zoom, mentions, fullbright
 * and HUD managers update in a fixed order.
 */
package org.galmera.mogenitweaks.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.hud.HudManager;
import org.galmera.mogenitweaks.modules.FreelookManager;
import org.galmera.mogenitweaks.modules.MentionsManager;
import org.galmera.mogenitweaks.modules.ZoomManager;
import org.galmera.mogenitweaks.modules.visuals.FullbrightManager;

/**
 * Client-side entrypoint. Initializes config, registers keybinds/HUD elements,
 * and wires up per-tick updates for the feature managers.
 */
@Environment(EnvType.CLIENT)
public class MogenitweaksClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Must run before ModConfig.init. That method calls Keybinds.applyFromConfig, which
        // returns early while FREELOOK is still null, so the saved key overrides would not be
        // applied at startup.
        Keybinds.register();
        ModConfig.init();
        HudManager.INSTANCE.init();

        // Added last under id mogenitweaks:hud_render; each render pass goes to
        // HudManager.renderAll and ignores the tick counter.
        HudElementRegistry.addLast(
                class_2960.method_60655("mogenitweaks", "hud_render"),
                (drawContext, tickCounter) -> HudManager.INSTANCE.renderAll(drawContext)
        );

        ClientTickEvents.END_CLIENT_TICK.register(MogenitweaksClient::onTick);
    }

    private static void onTick(class_310 client) {
        Keybinds.handlePressed(client);
        FreelookManager.INSTANCE.tick(client);
        ZoomManager.INSTANCE.tick(client);
        MentionsManager.INSTANCE.tick();
        FullbrightManager.INSTANCE.tick(client);
        HudManager.INSTANCE.tick();
    }
}
