// Stand-in for Minecraft's forging screen handler, here the anvil's: output = input plus the book's stored enchantments.
package net.minecraft;

public class class_4861 extends ScreenHandler {
    private final class_1799[] input = {class_1799.field_8037, class_1799.field_8037};
    private final class_1731 field_22479 = new class_1731();

    public class_4861() {
        field_7761.add(new class_1735(input, 0, 27, 47, this::updateResult));
        field_7761.add(new class_1735(input, 1, 76, 47, this::updateResult));
        field_7761.add(new class_1735(field_22479.stacks, 0, 134, 47, () -> { }));
    }

    /** The higher level is kept where the input already has the enchantment. */
    private void updateResult() {
        class_9304 stored = input[1].method_58695(class_9334.field_49643, class_9304.field_49385);
        if (input[0].method_7960() || stored.method_57543()) {
            field_22479.stacks[0] = class_1799.field_8037;
            return;
        }
        class_1799 result = input[0].method_7972();
        class_9304.class_9305 builder = new class_9304.class_9305(result.method_58695(class_9334.field_49633, class_9304.field_49385));
        stored.method_57534().forEach(entry -> builder.method_57550(entry, stored.method_57536(entry)));
        result.method_57379(class_9334.field_49633, builder.method_57549());
        field_22479.stacks[0] = result;
    }
}
