/*
 * Plays anvil sessions that click the output slot, then reads what the server gave from the
 * console's "inventory" and "dropped:" lines, which given filters out. Each "inventory" command
 * reprints every filled main slot, so each dump repeats the items given earlier.
 */
package org.taldarix.easy_creative_anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Taking the anvil's output asks the server, through the payload and its receiver, to give the item. */
class TakeOutputTest {
    private static final String SHARP_SWORD = "1 minecraft:diamond_sword {minecraft:enchantments={minecraft:sharpness=5}}";

    private static List<String> given(List<String> out) {
        return out.stream().filter(line -> line.startsWith("inventory ") || line.startsWith("dropped: ")).toList();
    }

    @Test
    void takingTheOutputGivesTheItemAndRestoresInputAndBook() throws Exception {
        // 340,188 in the picker gives Sharpness V, as the expected stacks show. The book keeps it,
        // so each later take of a plain sword gives a Sharpness V sword, and the pickaxe gets
        // Efficiency V on top.
        List<String> out = Game.play("anvil", "put 0 minecraft:diamond_sword", "put 1 easy_creative_anvil:command_enchantment_book",
                Game.row(0), "click 340 188", Game.TAKE, "frame", "inventory",
                "put 0 minecraft:diamond_sword", Game.TAKE, "inventory",
                "put 0 minecraft:diamond_pickaxe", Game.row(0), "click 335 188", Game.TAKE, "frame", "inventory");
        assertTrue(out.containsAll(List.of("slot 0: 1 minecraft:diamond_sword",
                "slot 1: 1 minecraft:enchanted_book {minecraft:stored_enchantments={minecraft:sharpness=5}}", "slot 2: empty")), out.toString());
        // A later item's take restores that item, not the first one enchanted on this screen.
        assertEquals("slot 0: 1 minecraft:diamond_pickaxe", out.stream().filter(line -> line.startsWith("slot 0: ")).reduce((a, b) -> b).get());
        String sharpPickaxe = "1 minecraft:diamond_pickaxe {minecraft:enchantments={minecraft:sharpness=5, minecraft:efficiency=5}}";
        // Three dumps: one sword, then two swords, then two swords and the pickaxe, six lines in
        // all.
        assertEquals(List.of("inventory 0: " + SHARP_SWORD, "inventory 0: " + SHARP_SWORD, "inventory 1: " + SHARP_SWORD,
                "inventory 0: " + SHARP_SWORD, "inventory 1: " + SHARP_SWORD, "inventory 2: " + sharpPickaxe), given(out));
    }

    @Test
    void serverGivesNothingToSurvivalOrAboveStackSizeAndDropsWhenFull() throws Exception {
        String book = "put 1 minecraft:enchanted_book minecraft:sharpness=5";
        assertEquals(List.of(), given(Game.play("gamemode survival", "anvil", "put 0 minecraft:diamond_sword", book, Game.TAKE, "inventory")));
        // A count of 2 is above the sword's stack size of 1, so nothing is given.
        assertEquals(List.of(), given(Game.play("anvil", "put 0 minecraft:diamond_sword 2", book, Game.TAKE, "inventory")));

        List<String> fill = new ArrayList<>(List.of("anvil", "put 0 minecraft:diamond_sword",
                "put 1 easy_creative_anvil:command_enchantment_book", Game.row(0), "click 340 188"));
        for (int i = 0; i < 37; i++) fill.addAll(List.of(Game.TAKE, "put 0 minecraft:diamond_sword"));
        fill.add("inventory");
        List<String> given = given(Game.play(fill.toArray(String[]::new)));
        // 36 takes fill slots 0 to 35 of the main inventory, and the 37th is dropped.
        assertEquals(37, given.size());
        assertEquals("dropped: " + SHARP_SWORD, given.get(36));
    }
}
