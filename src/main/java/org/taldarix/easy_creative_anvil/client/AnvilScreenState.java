/*
 * Client-only static state shared by the anvil screen hooks: the browser panel, the last previewed
 * item, and the input and book saved while enchanting. All of it is reset whenever a creative
 * anvil screen opens.
 */
package org.taldarix.easy_creative_anvil.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

import org.taldarix.easy_creative_anvil.client.screen.EnchantmentBrowserWidget;

@Environment(EnvType.CLIENT)
public class AnvilScreenState {
    public static EnchantmentBrowserWidget enchantBrowser = null;
    /**
     * Cleared to EMPTY to force a preview refresh.
     */
    public static class_1799 lastTrackedItem = class_1799.field_8037;
    public static boolean lastTrackedBook = false;
    // Saved while enchantments are applied from the browser, restored on take
    public static class_1799 savedInputItem = class_1799.field_8037;
    public static class_1799 savedEnchantedBook = class_1799.field_8037;
}
