// Stand-in for Minecraft's RegistryEntry: one per registered value, with its key and tags.
package net.minecraft;

import java.util.Set;

public final class class_6880<T> {
    public final class_5321<T> key;
    private final T value;
    private final Set<class_2960> tags;

    class_6880(class_5321<T> key, T value, Set<class_2960> tags) {
        this.key = key;
        this.value = value;
        this.tags = tags;
    }

    public T comp_349() {
        return value;
    }

    public boolean method_40220(class_2960 tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return key.value().toString();
    }
}
