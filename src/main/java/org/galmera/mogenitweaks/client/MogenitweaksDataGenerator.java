/*
 * Entrypoint for data generation. It creates a single default pack and adds no providers to it.
 */
package org.galmera.mogenitweaks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entry point; only creates the default pack.
 */
@Environment(EnvType.CLIENT)
public class MogenitweaksDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        fabricDataGenerator.createPack();
    }
}
