// Stand-in for Minecraft's Item: a maximum stack size; its id is the one it is registered under.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** The registry keeps the id: class_2378.method_39197 registers the item under this same key. */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }
}
