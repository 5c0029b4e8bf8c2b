// Stand-in for Minecraft's ServerPlayerEntity: game mode, a 36-slot inventory and what it dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 {
    public final InteractionManager field_13974 = new InteractionManager();
    public final PlayerScreenHandler field_7498 = new PlayerScreenHandler();
    private final PlayerInventory inventory = new PlayerInventory();
    public final List<class_1799> dropped = new ArrayList<>();

    public PlayerInventory method_31548() {
        return inventory;
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        dropped.add(stack);
    }

    public static class InteractionManager {
        public class_1934 gameMode = class_1934.field_9220;

        public class_1934 method_14257() {
            return gameMode;
        }
    }

    /** Nothing to sync: the integrated client reads the server player's inventory directly. */
    public static class PlayerScreenHandler {
        public void method_34252() {
        }
    }

    public static class PlayerInventory {
        public final class_1799[] main = new class_1799[36];

        PlayerInventory() {
            java.util.Arrays.fill(main, class_1799.field_8037);
        }

        /** Merges into matching stacks, then fills empty slots; false when not all of the stack fits. */
        public boolean method_7394(class_1799 stack) {
            for (int i = 0; i < main.length && !stack.method_7960(); i++) {
                if (!main[i].method_7960() && class_1799.canCombine(main[i], stack)) {
                    int moved = Math.min(stack.method_7947(), main[i].method_7914() - main[i].method_7947());
                    main[i].setCount(main[i].method_7947() + moved);
                    stack.setCount(stack.method_7947() - moved);
                }
            }
            for (int i = 0; i < main.length && !stack.method_7960(); i++) {
                if (main[i].method_7960()) {
                    main[i] = stack.method_7972();
                    stack.setCount(0);
                }
            }
            return stack.method_7960();
        }
    }
}
