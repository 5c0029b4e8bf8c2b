// Stand-in for Minecraft's Screen: children added by method_37063 are drawn and get clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by class_310.method_1507 each time the screen is opened. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /**
     * Scrolling is not overridden, so it reaches no child here, unlike Minecraft's screen, which
     * passes it to the hovered child.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
