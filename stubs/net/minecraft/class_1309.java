// Stand-in for Minecraft's living entity, for running the mod without the game.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20.0f;
    public class_1799 headItem = class_1799.field_8037;

    public class_1309(String name) {
        super(name);
    }

    public float method_6032() {
        return health;
    }
}
