// Stand-in for Minecraft's EnchantmentTags: the curse tag.
package net.minecraft;

public final class class_9636 {
    public static final class_2960 field_51551 = class_2960.method_60655("minecraft", "curse");
}
