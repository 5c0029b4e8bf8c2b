/*
 * Opens the level screen over an anvil through the console's "levels" command, and reads the
 * callback's printed lines to tell a pick from a cancel.
 */
package org.taldarix.easy_creative_anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** EnchantmentLevelScreen, opened by a caller over the anvil, reports the chosen level. */
class LevelScreenTest {
    @Test
    void levelButtonReportsItsLevelAndCancelReportsNothing() throws Exception {
        // 213,150 lands on IV, drawn at y 148. On Unbreaking's screen 213,180 must hit Cancel,
        // since only one level line is expected.
        List<String> out = Game.play("anvil", "levels minecraft:sharpness", "frame", "click 213 150", "frame",
                "levels minecraft:unbreaking", "click 213 180", "frame");
        List<List<String>> frames = Game.frames(out);
        // Level lines step 24 px from y 76 and shift 3 px left for each extra letter.
        assertEquals(List.of("174 33 #FFFFD700 Enchant Level", "186 47 #FFAAAAAA Sharpness", "210 76 #FFFFFFFF I",
                "207 100 #FFFFFFFF II", "204 124 #FFFFFFFF III", "207 148 #FFFFFFFF IV", "210 172 #FFFFFFFF V",
                "195 202 #FFFFFFFF Cancel"), frames.get(0));
        assertEquals(List.of("level chosen: minecraft:sharpness 4"), out.stream().filter(line -> line.startsWith("level")).toList());
        assertTrue(frames.get(1).get(0).endsWith("Repair & Name"));
        assertTrue(frames.get(2).get(0).endsWith("Repair & Name"), "Cancel returns to the anvil");
    }
}
