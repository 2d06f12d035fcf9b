/*
 * Overrides three light computations in class_765 while FullbrightManager reports enabled and
 * leaves them unchanged otherwise. Both injections let the original run, then replace its float
 * result with 1.0f. The redirect swaps Math.max(float, float) calls in method_3313 for a constant.
 */
package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2874;
import net.minecraft.class_765;

import org.galmera.mogenitweaks.modules.visuals.FullbrightManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public class LightmapTextureManagerMixin {

    @Inject(method = "method_23284(Lnet/minecraft/class_2874;I)F", at = @At("RETURN"), cancellable = true)
    private static void mogenitweaks$fullbrightByDimension(class_2874 dimensionType, int lightLevel, CallbackInfoReturnable<Float> cir) {
        if (FullbrightManager.INSTANCE.isEnabled()) {
            // The original value is discarded whatever dimensionType and lightLevel are.
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "method_62226(FI)F", at = @At("RETURN"), cancellable = true)
    private static void mogenitweaks$fullbrightBySky(float skyDarkness, int lightLevel, CallbackInfoReturnable<Float> cir) {
        if (FullbrightManager.INSTANCE.isEnabled()) {
            cir.setReturnValue(1.0f);
        }
    }

    /**
     * With no ordinal given, the redirect applies to every Math.max(float, float) call inside
     * method_3313.
     */
    @Redirect(method = "method_3313", at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(FF)F"))
    private static float mogenitweaks$fullbrightBrightness(float a, float b) {
        // When enabled, each such call returns 3.0F whatever its arguments; when disabled it
        // returns exactly Math.max(a, b), matching the original.
        return FullbrightManager.INSTANCE.isEnabled() ? 3.0F : Math.max(a, b);
    }
}
