// Stand-in for Fabric API's key binding helper, for running the mod without the game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** The binding is already known to the game from its constructor; this says so. */
    public static class_304 registerKeyBinding(class_304 binding) {
        System.out.println("key binding " + binding.getTranslationKey() + " = " + binding.method_1428()
                + " in " + binding.getCategory().id());
        return binding;
    }
}
