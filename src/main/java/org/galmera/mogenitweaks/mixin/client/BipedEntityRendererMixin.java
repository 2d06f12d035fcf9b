/*
 * After method_62461 of class_909 fills a class_10034 state from a class_1309, overwrites the
 * state's field_55309 with class_1799.field_8037 for class_1657 entities whose matching config
 * flag is set.
 */
package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_10442;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_909;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_909.class)
public class BipedEntityRendererMixin {

    @Inject(method = "method_62461(Lnet/minecraft/class_1309;Lnet/minecraft/class_10034;FLnet/minecraft/class_10442;)V",
            at = @At("RETURN"))
    private static void mogenitweaks$hideHelmet(class_1309 entity, class_10034 state, float tickDelta, class_10442 modelManager, CallbackInfo ci) {
        // Entities that are not class_1657 keep whatever the original method wrote.
        if (!(entity instanceof class_1657)) return;
        var client = class_310.method_1551();
        MainConfig.VisualsCategory cfg = ModConfig.get().visuals;
        // The entity equal to client.field_1724 uses hideOwnHelmet; every other class_1657 uses
        // hideOthersHelmets.
        boolean hide = (entity == client.field_1724)
                ? cfg.hideOwnHelmet
                : cfg.hideOthersHelmets;
        if (hide) {
            // Runs at RETURN, so this assignment replaces the value the original method already
            // stored.
            state.field_55309 = class_1799.field_8037;
        }
    }
}
