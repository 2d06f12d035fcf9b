/*
 * Hooks two methods of class_757. The float returned by method_3196 is passed through ZoomManager
 * before the caller sees it. DesaturationManager is updated at the start of each method_3188 call.
 */
package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.galmera.mogenitweaks.modules.ZoomManager;
import org.galmera.mogenitweaks.modules.visuals.DesaturationManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void mogenitweaks$zoom(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Takes the value the original computed and replaces it with ZoomManager's result narrowed
        // to float, so any change is applied on top of the original result.
        cir.setReturnValue((float) ZoomManager.INSTANCE.apply(cir.getReturnValue()));
    }

    @Inject(method = "method_3188", at = @At("HEAD"))
    private void mogenitweaks$desaturation(class_9779 tickCounter, CallbackInfo ci) {
        // Runs at HEAD, so the update happens before the original method body in the same call.
        DesaturationManager.INSTANCE.update();
    }
}
