// Stand-in for Minecraft's ItemStack: an item, a count and data components, with a packet codec.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /** Writes the item id, the count and each component's enchantments; reads them back against the registries. */
    public static final class_9139<class_9129, class_1799> field_48349 = new class_9139<>() {
        @Override
        public class_1799 decode(class_9129 buf) {
            int count = buf.readInt();
            if (count <= 0) return field_8037;
            class_1799 stack = new class_1799(class_7923.field_41178.getEntry(class_2960.parse(buf.readString())).comp_349(), count);
            class_2378<class_1887> enchantments = buf.registries.method_30530(class_7924.field_41265);
            for (int components = buf.readInt(); components > 0; components--) {
                class_9334.ComponentType<class_9304> type = class_9334.byId(buf.readString());
                class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
                for (int entries = buf.readInt(); entries > 0; entries--) {
                    builder.method_57547(enchantments.getEntry(class_2960.parse(buf.readString())), buf.readInt());
                }
                stack.method_57379(type, builder.method_57549());
            }
            return stack;
        }

        @Override
        public void encode(class_9129 buf, class_1799 stack) {
            buf.writeInt(stack.method_7960() ? 0 : stack.count);
            if (stack.method_7960()) return;
            buf.writeString(stack.item.toString());
            buf.writeInt(stack.components.size());
            stack.components.forEach((type, value) -> {
                buf.writeString(type.id());
                // Each component value is cast to the enchantment component here, so a stack can
                // carry only enchantment components through this codec, while Minecraft's stack
                // codec encodes every component type through that type's own codec.
                class_9304 enchantments = (class_9304) value;
                buf.writeInt(enchantments.method_57534().size());
                for (class_6880<class_1887> entry : enchantments.method_57534()) {
                    buf.writeString(entry.toString());
                    buf.writeInt(enchantments.method_57536(entry));
                }
            });
        }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9334.ComponentType<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * An empty stack gives whatever item it holds, which is null for field_8037, unlike Minecraft,
     * which gives the air item for any empty stack.
     */
    public class_1792 getItem() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int method_7914() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9334.ComponentType<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    public <T> void method_57379(class_9334.ComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    /** Same item and components, whatever the counts. */
    public static boolean canCombine(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.count == b.count && canCombine(a, b);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (components.isEmpty() ? "" : " " + components);
    }
}
