/*
 * Intercepts method_5872 on class_1297 so that, while FreelookManager handles look input, cursor
 * deltas for the entity equal to client.field_1724 go to FreelookManager.
 */
package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.galmera.mogenitweaks.modules.FreelookManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class PlayerEntityMixin {

    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void mogenitweaks$freelookLook(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        var client = class_310.method_1551();
        // Other entities, and that entity while freelook is not handling look, run the original
        // method unchanged.
        if (FreelookManager.INSTANCE.isHandlingLook() && (Object)this == client.field_1724) {
            FreelookManager.INSTANCE.onLook(cursorDeltaX, cursorDeltaY);
            // Cancelling at HEAD stops the original method from applying the same deltas.
            ci.cancel();
        }
    }
}
