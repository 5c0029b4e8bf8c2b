// Stand-in for Minecraft's DataComponentTypes: the two enchantment components.
package net.minecraft;

import java.util.stream.Stream;

/**
 * Only these two component types exist here, unlike Minecraft's full set.
 */
public final class class_9334 {
    public static final ComponentType<class_9304> field_49633 = new ComponentType<>("minecraft:enchantments");
    public static final ComponentType<class_9304> field_49643 = new ComponentType<>("minecraft:stored_enchantments");

    static ComponentType<class_9304> byId(String id) {
        return Stream.of(field_49633, field_49643).filter(type -> type.id().equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown component " + id));
    }

    public record ComponentType<T>(String id) {
        @Override
        public String toString() {
            return id;
        }
    }
}
