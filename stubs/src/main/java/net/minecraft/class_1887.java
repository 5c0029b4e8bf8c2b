// Stand-in for Minecraft's Enchantment: its name, maximum level and the items it accepts.
package net.minecraft;

import java.util.Set;

public final class class_1887 {
    private final class_2561 description;
    private final int maxLevel;
    private final Set<String> items;

    class_1887(String name, int maxLevel, Set<String> items) {
        this.description = class_2561.method_43470(name);
        this.maxLevel = maxLevel;
        this.items = items;
    }

    public class_2561 comp_2686() {
        return description;
    }

    public int method_8183() {
        return maxLevel;
    }

    public boolean method_8192(class_1799 stack) {
        // Accepted items are matched by id string, not by Minecraft's item tags.
        return !stack.method_7960() && items.contains(stack.getItem().toString());
    }
}
