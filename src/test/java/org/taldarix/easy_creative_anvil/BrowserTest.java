/*
 * Each test runs the game in its own process through Game.play with a script of console commands.
 * Game.frames splits the output into one text list per "frame" command, and Game.rows reads the
 * panel's rows from one of those lists. Frame indexes follow the order of the "frame" commands,
 * since only that command prints drawn texts. Rows are texts drawn at x 311 below y 54, so a level
 * picker or a collapsed panel gives none, and green text is reported as "(applied)".
 */
package org.taldarix.easy_creative_anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The enchantment browser beside the anvil, played through the window's real input. */
class BrowserTest {
    private static final String SWORD = "put 0 minecraft:diamond_sword";
    private static final String PICKAXE = "put 0 minecraft:diamond_pickaxe";
    private static final String COMMAND_BOOK = "put 1 easy_creative_anvil:command_enchantment_book";
    private static final List<String> PICKAXE_ROWS =
            List.of("Efficiency", "Silk Touch", "Fortune", "Unbreaking", "Mending", "Curse of Vanishing");

    private static List<List<String>> frames(String... commands) throws Exception {
        return Game.frames(Game.play(commands));
    }

    private static boolean shown(List<String> frame) {
        return frame.stream().anyMatch(text -> text.endsWith(" Enchantment"));
    }

    @Test
    void browserListsWhatTheInputAcceptsCursesLastOnlyInCreativeWithInputAndBook() throws Exception {
        // Frames in order: 0, creative with pickaxe and command book; 1, survival; 2, a stick in
        // slot 1; 3, a Fortune II book in slot 1; 4, a stick as input beside that book; 5, a new
        // anvil holding only the command book.
        List<List<String>> frames = frames("anvil", PICKAXE, COMMAND_BOOK, "frame",
                "gamemode survival", "frame", "gamemode creative",
                "put 1 minecraft:stick", "frame",
                "put 1 minecraft:enchanted_book minecraft:fortune=2", "frame",
                "put 0 minecraft:stick", "frame",
                "anvil", COMMAND_BOOK, "frame");
        assertEquals(PICKAXE_ROWS, Game.rows(frames.get(0)));
        assertFalse(shown(frames.get(1)), "survival");
        assertFalse(shown(frames.get(2)), "another item in slot 1");
        assertEquals("Fortune (applied)", Game.rows(frames.get(3)).get(2));
        // The panel is still drawn for a stick beside a book, but with an empty list.
        assertTrue(frames.get(4).stream().anyMatch(text -> text.endsWith("None available")), "nothing accepts a stick");
        assertFalse(shown(frames.get(5)), "no input");
    }

    @Test
    void newAnvilScreenStartsWithAFreshBrowser() throws Exception {
        // Row 0 on a sword is Sharpness, which has several levels and opens the level picker, so a
        // plain "Sharpness" top row shows the new screen starts at the list.
        List<List<String>> frames = frames("anvil", SWORD, COMMAND_BOOK, Game.row(0), "anvil", SWORD, COMMAND_BOOK, "frame");
        assertEquals("Sharpness", Game.rows(frames.get(0)).get(0));
    }

    @Test
    void headerCollapsesHidesCursesAndCyclesSortModes() throws Exception {
        String sort = "click 385 45", curses = "click 399 45";
        // The header buttons sit at y 45: 413 collapses, 314 expands, 399 toggles curses and 385
        // steps the sort mode. The second curses click has no frame of its own and shows curses
        // again before sorting.
        List<List<String>> frames = frames("anvil", PICKAXE, COMMAND_BOOK,
                "click 413 45", "frame", "click 314 45", "frame",
                curses, "frame", curses,
                sort, "frame", sort, "frame", sort, "frame", sort, "frame");
        // While collapsed, every text after the first is the ▼ at 314,41, with no header or rows.
        assertEquals(List.of("314 41 #FFAAAAAA ▼"), frames.get(0).subList(1, frames.get(0).size()));
        assertEquals(PICKAXE_ROWS, Game.rows(frames.get(1)));
        assertEquals(PICKAXE_ROWS.subList(0, 5), Game.rows(frames.get(2)));
        assertEquals(List.of("Efficiency", "Fortune", "Mending", "Silk Touch", "Unbreaking", "Curse of Vanishing"), Game.rows(frames.get(3)));
        // This matches most levels first (Efficiency 5, Fortune and Unbreaking 3, Mending and Silk
        // Touch 1), with ties alphabetical and the curse last.
        assertEquals(List.of("Efficiency", "Fortune", "Unbreaking", "Mending", "Silk Touch", "Curse of Vanishing"), Game.rows(frames.get(4)));
        assertEquals(List.of("Mending", "Silk Touch", "Fortune", "Unbreaking", "Efficiency", "Curse of Vanishing"), Game.rows(frames.get(5)));
        // The fourth click wraps round, which makes four modes in all.
        assertEquals(PICKAXE_ROWS, Game.rows(frames.get(6)), "back to the default order");
    }

    @Test
    void wheelOverTheListScrollsARowAStepClampedAtBothEnds() throws Exception {
        // x 340 is inside the panel, which starts at x 305, and x 200 is left of it. A negative
        // step scrolls down one row.
        List<List<String>> frames = frames("anvil", SWORD, COMMAND_BOOK,
                "scroll 340 100 -1", "frame", "scroll 340 100 -20", "frame",
                "scroll 200 100 5", "frame", "scroll 340 100 20", "frame");
        assertEquals("Smite", Game.rows(frames.get(0)).get(0));
        List<String> bottom = Game.rows(frames.get(1));
        // Twenty steps down stops at the last page, with Knockback first and the curse last.
        assertEquals(List.of("Knockback", "Curse of Vanishing"), List.of(bottom.get(0), bottom.get(bottom.size() - 1)));
        assertEquals(bottom, Game.rows(frames.get(2)), "the wheel beside the panel leaves the list alone");
        assertEquals("Sharpness", Game.rows(frames.get(3)).get(0));
    }

    @Test
    void levelPickerAppliesTheLevelKeepingEarlierPicks() throws Exception {
        // Silk Touch (row 1) has one level. Efficiency (row 0) opens the picker, where 314,62 is
        // "< Back" and 340,164 lands on the "Level IV" line drawn at y 161.
        List<String> out = Game.play("anvil", PICKAXE, COMMAND_BOOK, Game.row(1), "frame",
                Game.row(0), "frame", "click 314 62", "frame", Game.row(0), "click 340 164", "frame");
        List<List<String>> frames = Game.frames(out);
        assertEquals("Silk Touch (applied)", Game.rows(frames.get(0)).get(1), "a single level is applied at once");
        assertTrue(frames.get(1).contains("329 161 #FFFFFFFF Level IV (4)"), frames.get(1).toString());
        assertEquals("Efficiency", Game.rows(frames.get(2)).get(0), "< Back");
        assertEquals("Efficiency (applied)", Game.rows(frames.get(3)).get(0));
        assertTrue(out.contains("sound minecraft:block.enchantment_table.use"));
        assertTrue(out.contains("slot 1: 1 minecraft:enchanted_book {minecraft:stored_enchantments={minecraft:silk_touch=1, minecraft:efficiency=4}}"), out.toString());
        assertTrue(out.contains("slot 2: 1 minecraft:diamond_pickaxe {minecraft:enchantments={minecraft:silk_touch=1, minecraft:efficiency=4}}"));
    }

    @Test
    void removingAnAppliedEnchantmentKeepsTheOthersAndTheLastBringsBackTheCommandBook() throws Exception {
        String remove = "click 340 188";
        // The script applies Silk Touch, picks a level of Efficiency at 340,95, then clicks the
        // applied Efficiency row, which offers Remove Enchant at 340,188.
        List<String> out = Game.play("anvil", PICKAXE, COMMAND_BOOK, Game.row(1), Game.row(0), "click 340 95",
                Game.row(0), "frame", remove, "frame", Game.row(1), remove, "frame");
        List<List<String>> frames = Game.frames(out);
        assertTrue(frames.get(0).stream().anyMatch(text -> text.endsWith("Remove Enchant")));
        assertEquals(PICKAXE_ROWS.get(0), Game.rows(frames.get(1)).get(0));
        assertTrue(out.contains("slot 1: 1 minecraft:enchanted_book {minecraft:stored_enchantments={minecraft:silk_touch=1}}"));
        assertEquals(PICKAXE_ROWS, Game.rows(frames.get(2)));
        // The last frame prints slots 0, 1 and 2, so the second-to-last line is slot 1, which
        // holds the command book again once nothing is left.
        assertEquals("slot 1: 1 easy_creative_anvil:command_enchantment_book", out.get(out.size() - 2));
        assertTrue(out.contains("sound minecraft:block.chiseled_bookshelf.pickup"));
    }

    @Test
    void clickOnAnEmptyPartOfThePanelChangesNothing() throws Exception {
        List<List<String>> frames = frames("anvil", PICKAXE, COMMAND_BOOK, "frame", "click 340 195", "frame");
        assertEquals(frames.get(0), frames.get(1));
    }
}
