// Stand-in for Minecraft's biped entity renderer, for running the mod without the game.
package net.minecraft;

public class class_909 {
    /** Fills the render state from the entity: here, the item on its head. */
    public static void method_62461(class_1309 entity, class_10034 state, float tickDelta, class_10442 itemModels) {
        state.field_55309 = entity.headItem;
    }
}
