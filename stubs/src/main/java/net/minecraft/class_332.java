// Stand-in for Minecraft's DrawContext: records the texts drawn, leaving out those outside an enabled scissor box.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    private int[] scissor;

    /**
     * Draws nothing here, while Minecraft fills the rectangle with the colour.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (scissor == null || (x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3])) {
            texts.add(String.format("text %d %d #%08X %s", x, y, color, text));
        }
        return x + font.method_1727(text);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }
}
