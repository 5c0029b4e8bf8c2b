// Stand-in for Minecraft's Registry: entries by id, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key, value, Set.of());
        return value;
    }

    void add(class_5321<T> key, T value, Set<class_2960> tags) {
        entries.put(key.value(), new class_6880<>(key, value, tags));
    }

    public Stream<class_6880<T>> method_42017() {
        return entries.values().stream();
    }

    public class_6880<T> getEntry(class_2960 id) {
        // An unknown id gives null here, where Minecraft's getEntry gives an empty Optional.
        return entries.get(id);
    }

    public class_2960 getId(T value) {
        return entries.values().stream().filter(entry -> entry.comp_349() == value)
                .map(entry -> entry.key.value()).findFirst().orElse(null);
    }
}
