// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantments and their levels, immutable, built by class_9305.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    public Set<class_6880<class_1887>> method_57534() {
        // Keys come back in insertion order here; Minecraft's hash map sets no order.
        return levels.keySet();
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9304 component && component.levels.equals(levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return levels.toString();
    }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 component) {
            this.levels = new LinkedHashMap<>(component.levels);
        }

        /** Adds the enchantment, keeping the higher of the old and new level. */
        public void method_57550(class_6880<class_1887> enchantment, int level) {
            if (level > 0) levels.merge(enchantment, Math.min(level, 255), Math::max);
        }

        /** Sets the level exactly; 0 or less drops the enchantment. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        public class_9304 method_57549() {
            // An empty builder yields the shared default here, where Minecraft builds a new
            // instance.
            return levels.isEmpty() ? field_49385 : new class_9304(levels);
        }
    }
}
