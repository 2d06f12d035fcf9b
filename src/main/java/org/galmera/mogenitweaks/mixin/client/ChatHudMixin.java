/*
 * Passes each message given to method_1812 of class_338 through MentionsManager; when it comes
 * back altered, it adds the altered version through method_44811 and stops the original call.
 */
package org.galmera.mogenitweaks.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.galmera.mogenitweaks.modules.MentionsManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public class ChatHudMixin {

    @Inject(method = "method_1812(Lnet/minecraft/class_2561;)V", at = @At("HEAD"), cancellable = true)
    private void mogenitweaks$mentions(class_2561 message, CallbackInfo ci) {
        // Replace the message with its transformed form when the mentions manager changed it
        class_2561 transformed = MentionsManager.INSTANCE.transform(message);
        // Compares by reference: MentionsManager must return the same instance for unchanged
        // messages, since any new instance, even an equal one, cancels the original call.
        if (transformed != message) {
            ((class_338)(Object)this).method_44811(transformed, null, null);
            ci.cancel();
        }
    }
}
