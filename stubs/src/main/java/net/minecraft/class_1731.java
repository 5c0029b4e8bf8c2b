// Stand-in for Minecraft's CraftingResultInventory: the one output stack.
package net.minecraft;

public class class_1731 {
    public final class_1799[] stacks = {class_1799.field_8037};
}
