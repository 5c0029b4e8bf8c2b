// Stand-in for Minecraft's HandledScreen: a centred background with the handler's slots, 16 px each.
package net.minecraft;

public class class_465<T extends ScreenHandler> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Slot items and the player inventory title are not drawn here, as they are in Minecraft.
        method_25420(context, mouseX, mouseY, delta);
        context.method_51433(field_22793, field_22785.getString(), field_2776 + 8, field_2800 + 6, 0xFF404040, false);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            int x = field_2776 + slot.x, y = field_2800 + slot.y;
            // The hit box is exactly 16 px square here, while Minecraft's adds a one-pixel margin
            // on each side.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                method_2383(slot, i, button, class_1713.field_7790);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /** The stand-in has no cursor stack: items are put into slots by the console. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }
}
