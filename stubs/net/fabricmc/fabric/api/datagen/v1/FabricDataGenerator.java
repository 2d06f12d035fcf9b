// Stand-in for Fabric API's data generator, for running the mod without the game: a datagen run hands each
// fabric-datagen entrypoint a generator and says what it made. Packs here take no providers, so none writes a file.
package net.fabricmc.fabric.api.datagen.v1;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricDataGenerator {
    private int packs;

    public Pack createPack() {
        packs++;
        return new Pack();
    }

    public static final class Pack {}

    /** The datagen run: every fabric-datagen entrypoint gets its own generator. */
    public static void run() {
        for (DataGeneratorEntrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator();
            entrypoint.onInitializeDataGenerator(generator);
            System.out.println("datagen: " + entrypoint.getClass().getName() + " created " + generator.packs
                    + " pack(s) with no providers; nothing generated");
        }
    }
}
