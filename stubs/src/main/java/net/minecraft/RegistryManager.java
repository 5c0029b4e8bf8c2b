// Stand-in for Minecraft's dynamic registry manager: the world's one registry here, enchantments, with vanilla ones.
package net.minecraft;

import java.util.Set;

public final class RegistryManager {
    private static final String SWORD = "minecraft:diamond_sword";
    private static final String PICKAXE = "minecraft:diamond_pickaxe";
    private static final String CHESTPLATE = "minecraft:diamond_chestplate";

    private final class_2378<class_1887> enchantments = new class_2378<>();

    public RegistryManager() {
        enchant("sharpness", "Sharpness", 5, false, SWORD);
        enchant("smite", "Smite", 5, false, SWORD);
        enchant("bane_of_arthropods", "Bane of Arthropods", 5, false, SWORD);
        enchant("vanishing_curse", "Curse of Vanishing", 1, true, SWORD, PICKAXE, CHESTPLATE);
        enchant("knockback", "Knockback", 2, false, SWORD);
        enchant("fire_aspect", "Fire Aspect", 2, false, SWORD);
        enchant("looting", "Looting", 3, false, SWORD);
        enchant("sweeping_edge", "Sweeping Edge", 3, false, SWORD);
        enchant("efficiency", "Efficiency", 5, false, PICKAXE);
        enchant("silk_touch", "Silk Touch", 1, false, PICKAXE);
        enchant("fortune", "Fortune", 3, false, PICKAXE);
        enchant("protection", "Protection", 4, false, CHESTPLATE);
        enchant("binding_curse", "Curse of Binding", 1, true, CHESTPLATE);
        enchant("thorns", "Thorns", 3, false, CHESTPLATE);
        enchant("unbreaking", "Unbreaking", 3, false, SWORD, PICKAXE, CHESTPLATE);
        enchant("mending", "Mending", 1, false, SWORD, PICKAXE, CHESTPLATE);
    }

    private void enchant(String path, String name, int maxLevel, boolean curse, String... items) {
        enchantments.add(class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", path)),
                new class_1887(name, maxLevel, Set.of(items)), curse ? Set.of(class_9636.field_51551) : Set.of());
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<class_2378<E>> key) {
        // Any key gives the enchantment registry here, unlike Minecraft, which returns the
        // registry named by the key and fails when that registry is missing.
        return (class_2378<E>) enchantments;
    }
}
