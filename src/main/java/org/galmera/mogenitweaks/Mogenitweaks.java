package org.galmera.mogenitweaks;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint for Mogenitweaks.
 */
public class Mogenitweaks implements ModInitializer {

    /**
     * Client features register from MogenitweaksClient, so this stays empty.
     */
    @Override
    public void onInitialize() {
        // Nothing to set up on the common side; features are client-only.
    }
}
