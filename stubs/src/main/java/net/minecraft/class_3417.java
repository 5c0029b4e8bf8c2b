// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, by id.
package net.minecraft;

public final class class_3417 {
    public static final class_2960 field_15119 = class_2960.method_60655("minecraft", "block.enchantment_table.use");
    public static final class_2960 field_40971 = class_2960.method_60655("minecraft", "block.chiseled_bookshelf.pickup");
}
