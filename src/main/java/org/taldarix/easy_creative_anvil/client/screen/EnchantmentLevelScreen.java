/*
 * Client-only screen that lets the player pick a level for one enchantment. Initialization lays
 * out one centered button per level, from 1 to maxLevel, plus a Cancel button. Rendering draws a
 * two-tone panel with a title and the enchantment's name behind those buttons. A level button
 * passes the enchantment and that level to the callback, then reopens the parent screen; Cancel
 * only reopens the parent.
 */
package org.taldarix.easy_creative_anvil.client.screen;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6880;

@Environment(EnvType.CLIENT)
public class EnchantmentLevelScreen extends class_437 {

    private final class_437 parent;
    private final class_6880<class_1887> enchantment;
    private final int maxLevel;
    private final BiConsumer<class_6880<class_1887>, Integer> onLevelSelected;

    private static final int PANEL_WIDTH = 160;
    private static final int BUTTON_WIDTH = 60;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 4;

    public EnchantmentLevelScreen(class_437 parent, class_6880<class_1887> enchantment, int maxLevel,
                                  BiConsumer<class_6880<class_1887>, Integer> onLevelSelected) {
        super(class_2561.method_43470("Select Level"));
        this.parent = parent;
        this.enchantment = enchantment;
        this.maxLevel = maxLevel;
        this.onLevelSelected = onLevelSelected;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Levels 1 to 5 use these numerals, and higher levels fall back to decimal, so level 7 is
        // labelled "7".
        final String[] roman = {"I", "II", "III", "IV", "V"};

        // With maxLevel 3 the layout height is 50 + 3 * 24 + 10 = 132, and the first button sits
        // 40 pixels below the top of that vertically centered block.
        int panelHeight = 50 + maxLevel * (BUTTON_HEIGHT + BUTTON_SPACING) + 10;
        int startY = (this.field_22790 - panelHeight) / 2 + 40;

        for (int i = 1; i <= this.maxLevel; i++) {
            final int level = i;
            final String label = (i <= roman.length) ? roman[i - 1] : String.valueOf(i);
            int btnY = startY + (i - 1) * (BUTTON_HEIGHT + BUTTON_SPACING);
            // Each button captures its own final copy of the level, so the lambda reports the
            // level it was built for and not the loop counter.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label), btn -> {
                this.onLevelSelected.accept(this.enchantment, level);
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(this.parent);
                }
            }).method_46434((this.field_22789 - BUTTON_WIDTH) / 2, btnY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        }

        // Cancel sits 6 pixels past the slot after the last level button, for example startY + 78
        // when maxLevel is 3.
        int cancelY = startY + maxLevel * (BUTTON_HEIGHT + BUTTON_SPACING) + 6;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parent);
            }
        }).method_46434((this.field_22789 - BUTTON_WIDTH) / 2, cancelY, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        // The drawn panel adds 20 instead of the layout's 10, so with maxLevel 3 it is 142 tall
        // and is centered on that height.
        int panelHeight = 50 + this.maxLevel * (BUTTON_HEIGHT + BUTTON_SPACING) + 20;
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - panelHeight) / 2;

        // The darker rectangle is drawn first and 2 pixels larger on every side, so the inner fill
        // leaves a visible border.
        context.method_25294(panelX - 2, panelY - 2, panelX + PANEL_WIDTH + 2, panelY + panelHeight + 2, 0xFF222222);
        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelHeight, 0xFF3D3D3D);

        String title = "Enchant Level";
        context.method_51433(this.field_22793, title, panelX + (PANEL_WIDTH - this.field_22793.method_1727(title)) / 2,
                panelY + 8, 0xFFFFD700, true);

        String enchName = this.enchantment.comp_349().comp_2686().getString();
        String fullEnchName = enchName;
        // Trim the name until it fits inside the panel
        while (this.field_22793.method_1727(enchName) > PANEL_WIDTH - 8 && enchName.length() > 1) {
            enchName = enchName.substring(0, enchName.length() - 1);
        }
        // The ellipsis is added only when at least one character was removed, and the loop never
        // trims a name below one character.
        if (!enchName.equals(fullEnchName)) {
            enchName = enchName + "...";
        }

        context.method_51433(this.field_22793, enchName, panelX + (PANEL_WIDTH - this.field_22793.method_1727(enchName)) / 2,
                panelY + 22, 0xFFAAAAAA, false);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
