// Stand-in for the player: reads one action a line from standard input and plays it in the game client stand-in.
// Clicks and wheel steps go through the real pointer (java.awt.Robot), so GLFW sees them as a player's input.
package net.minecraft;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class Console {
    private static class_310 client;
    private static Robot robot;

    public static void run() throws Exception {
        System.setProperty("sun.java2d.uiScale", "1");
        client = new class_310();
        robot = new Robot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                command(line.trim().split("\\s+"));
                client.render(); // the game renders on, between a player's actions
                client.server.flush();
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        System.exit(0);
    }

    private static void command(String[] args) throws Exception {
        switch (args[0]) {
            case "" -> { }
            case "gamemode" -> {
                class_1934 mode = switch (args[1]) {
                    case "creative" -> class_1934.field_9220;
                    case "survival" -> class_1934.field_9215;
                    default -> throw new IllegalArgumentException("gamemode creative|survival");
                };
                client.field_1761.gameMode = mode;
                client.server.execute(() -> client.server.player.field_13974.gameMode = mode);
            }
            case "anvil" -> client.method_1507(new class_471(new class_4861()));
            case "put" -> put(args);
            case "click" -> click(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            case "scroll" -> scroll(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            case "frame" -> {
                client.render().texts.forEach(System.out::println);
                if (client.screen instanceof class_465<?> screen) {
                    for (int i = 0; i < screen.method_17577().field_7761.size(); i++) {
                        System.out.println("slot " + i + ": " + screen.method_17577().field_7761.get(i).method_7677());
                    }
                }
            }
            case "tab" -> {
                ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
                entries.stacks.forEach(stack -> System.out.println("tab " + class_7706.field_41060.value() + ": "
                        + stack.getItem() + " (stack size " + stack.method_7914() + ")"));
            }
            case "inventory" -> {
                class_3222 player = client.server.player;
                class_1799[] main = player.method_31548().main;
                for (int i = 0; i < main.length; i++) {
                    if (!main[i].method_7960()) System.out.println("inventory " + i + ": " + main[i]);
                }
                player.dropped.forEach(stack -> System.out.println("dropped: " + stack));
            }
            case "levels" -> levels(args[1]);
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /** put <slot> <item id> [count] [<enchantment id>=<level>...], as dragging from the creative inventory. */
    private static void put(String[] args) {
        if (!(client.screen instanceof class_465<?> screen)) throw new IllegalStateException("no container screen open");
        class_6880<class_1792> item = class_7923.field_41178.getEntry(class_2960.parse(args[2]));
        if (item == null) throw new IllegalArgumentException("unknown item " + args[2]);
        int next = 3;
        int count = args.length > next && args[next].matches("\\d+") ? Integer.parseInt(args[next++]) : 1;
        class_1799 stack = new class_1799(item.comp_349(), count);
        class_2378<class_1887> enchantments = client.field_1687.method_30349().method_30530(class_7924.field_41265);
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        for (; next < args.length; next++) {
            String[] pair = args[next].split("=");
            class_6880<class_1887> enchantment = enchantments.getEntry(class_2960.parse(pair[0]));
            if (enchantment == null) throw new IllegalArgumentException("unknown enchantment " + pair[0]);
            builder.method_57547(enchantment, Integer.parseInt(pair[1]));
        }
        class_9304 built = builder.method_57549();
        if (!built.method_57543()) {
            stack.method_57379(stack.method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.field_49633, built);
        }
        screen.method_17577().field_7761.get(Integer.parseInt(args[1])).method_53512(stack);
    }

    /** As a caller: opens the mod's level screen over the current one, printing what its callback gets. */
    private static void levels(String id) throws Exception {
        class_6880<class_1887> enchantment = client.field_1687.method_30349().method_30530(class_7924.field_41265).getEntry(class_2960.parse(id));
        if (enchantment == null) throw new IllegalArgumentException("unknown enchantment " + id);
        BiConsumer<class_6880<class_1887>, Integer> callback = (chosen, level) -> System.out.println("level chosen: " + chosen + " " + level);
        Class<?> type = Class.forName("org.taldarix.easy_creative_anvil.client.screen.EnchantmentLevelScreen");
        client.method_1507((class_437) type.getConstructors()[0].newInstance(client.screen, enchantment, enchantment.comp_349().method_8183(), callback));
    }

    private static void click(int x, int y) {
        moveTo(x, y);
        long window = client.method_22683().method_4490();
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        waitFor(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS);
        client.render();
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        waitFor(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_RELEASE);
        client.render();
    }

    /** Positive steps scroll up, toward the top of a list. */
    private static void scroll(int x, int y, int steps) {
        moveTo(x, y);
        // AWT counts negative wheel rotation as upward, hence the sign flip. The client's step
        // counter is awaited by the absolute count, so it rises in either direction.
        int until = client.scrollSteps + Math.abs(steps);
        robot.mouseWheel(-steps);
        waitFor(() -> client.scrollSteps >= until);
        client.render();
    }

    private static void moveTo(int x, int y) {
        int[] origin = client.windowPos();
        // The window has two pixels per GUI unit, so GUI point (335, 65) becomes window pixel
        // (671, 131), in the middle of that GUI pixel. The wait checks that the client reads it
        // back.
        robot.mouseMove(origin[0] + 2 * x + 1, origin[1] + 2 * y + 1);
        waitFor(() -> (int) client.mouse()[0] == x && (int) client.mouse()[1] == y);
    }

    /**
     * Stops after 400 polls of 5 ms, about two seconds, without failing, so an input that never
     * arrives shows only in later output.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            GLFW.glfwPollEvents();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
