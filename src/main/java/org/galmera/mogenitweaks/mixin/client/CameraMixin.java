package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.galmera.mogenitweaks.modules.FreelookManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    /**
     * Runs at RETURN, after method_19321 has turned the camera to the focused entity, so the
     * freelook angles win while freelook is on or easing back.
     */
    @Inject(method = "method_19321", at = @At("RETURN"))
    private void mogenitweaks$freelookCamera(CallbackInfo ci) {
        if (FreelookManager.INSTANCE.isApplying()) {
            method_19325(FreelookManager.INSTANCE.getYaw(), FreelookManager.INSTANCE.getPitch());
        }
    }
}
