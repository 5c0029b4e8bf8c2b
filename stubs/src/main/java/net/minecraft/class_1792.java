// Stand-in for Minecraft's Item: a maximum stack size and the registry key its settings name.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        if (settings.key == null) throw new NullPointerException("Item id not set");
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
        private class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
