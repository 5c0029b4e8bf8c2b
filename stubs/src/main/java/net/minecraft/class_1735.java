// Stand-in for Minecraft's Slot: one place of an inventory, at a position inside its screen.
package net.minecraft;

public class class_1735 {
    private final class_1799[] inventory;
    private final int index;
    public final int x;
    public final int y;
    private final Runnable onChange;

    public class_1735(class_1799[] inventory, int index, int x, int y, Runnable onChange) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
        this.onChange = onChange;
    }

    public class_1799 method_7677() {
        return inventory[index];
    }

    public void method_53512(class_1799 stack) {
        inventory[index] = stack;
        onChange.run();
    }
}
