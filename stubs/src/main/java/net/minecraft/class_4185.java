// Stand-in for Minecraft's ButtonWidget: draws its label and runs its action when clicked.
package net.minecraft;

public class class_4185 implements class_364, class_4068, class_6379 {
    private final class_2561 message;
    private final PressAction onPress;
    private final int x, y, width, height;

    private class_4185(class_2561 message, PressAction onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        // A flat grey fill is drawn here in place of Minecraft's textured button sprite.
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        String label = message.getString();
        context.method_51433(font, label, x + (width - font.method_1727(label)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A click only runs the action here, with no click sound and no active or visible check,
        // both of which Minecraft's button has.
        if (button != 0 || mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x, y, width = 150, height = 20;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
