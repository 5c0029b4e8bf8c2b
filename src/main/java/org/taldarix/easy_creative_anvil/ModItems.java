/*
 * Builds the item id easy_creative_anvil:command_enchantment_book and registers one item under it,
 * storing the result in COMMAND_ENCHANTMENT_BOOK. It also hooks that item into an item group. The
 * field stays null until register runs, so register must be called before any code reads it.
 */
package org.taldarix.easy_creative_anvil;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    public static class_1792 COMMAND_ENCHANTMENT_BOOK;

    public static void register() {
        class_2960 bookId = class_2960.method_60655("easy_creative_anvil", "command_enchantment_book");
        class_5321<class_1792> bookKey = class_5321.method_29179(class_7924.field_41197, bookId);

        // The same key goes both into the item's settings and into registration, so the two always
        // name one entry.
        COMMAND_ENCHANTMENT_BOOK = class_2378.method_39197(
            class_7923.field_41178,
            bookKey,
            new class_1792(new class_1792.class_1793()
                .method_7889(1)
                .method_63686(bookKey)
            )
        );

        // Add to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(COMMAND_ENCHANTMENT_BOOK);
        });
    }
}
