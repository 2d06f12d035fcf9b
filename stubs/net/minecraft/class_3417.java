// Stand-in for Minecraft's sound events, for running the mod without the game: the three the mod plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14627 = new class_3414("entity.experience_orb.pickup");
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_6880<class_3414> field_14622 = new class_6880<>(new class_3414("block.note_block.pling"));
}
