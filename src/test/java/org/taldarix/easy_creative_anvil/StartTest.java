package org.taldarix.easy_creative_anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The mod loads with its mixins, registers its book, and runs data generation. */
class StartTest {
    @Test
    void startAppliesTheMixinsSoTheAnvilShowsTheBrowser() throws Exception {
        List<String> out = Game.play("anvil", "put 0 minecraft:diamond_sword",
                "put 1 easy_creative_anvil:command_enchantment_book", "frame");
        List<String> frame = Game.frames(out).get(0);
        // "Enchantments" is trimmed by the panel to the 66 px left of its buttons at 6 px a character.
        assertTrue(frame.contains("311 41 #FFFFD700 Enchantment"), frame.toString());
        assertEquals("Sharpness", Game.rows(frame).get(0));
    }

    @Test
    void bookIsRegisteredWithStackSizeOneInTheCreativeTab() throws Exception {
        assertTrue(Game.play("tab").contains("tab minecraft:tools: easy_creative_anvil:command_enchantment_book (stack size 1)"));
    }

    @Test
    void dataGenerationCreatesOnePackWithNoProviders() throws Exception {
        assertTrue(Game.run("", "--datagen").contains("datagen: 1 pack(s), 0 provider(s)"));
    }
}
