// Stand-in for Minecraft's Items: a handful of vanilla items, registered when first used.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8598 = register("enchanted_book", 1);

    static {
        // Only six items get registered here, unlike Minecraft's full vanilla list.
        register("diamond_sword", 1);
        register("diamond_pickaxe", 1);
        register("diamond_chestplate", 1);
        register("book", 64);
        register("stick", 64);
    }

    private static class_1792 register(String path, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_7889(maxCount).method_63686(key)));
    }
}
