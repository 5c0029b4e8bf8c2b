package org.taldarix.easy_creative_anvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the game through the Fabric Loader stand-in, as the README does, and plays a player's commands. */
final class Game {
    /** The anvil's output slot, and the panel's rows, in GUI coordinates. */
    static final String TAKE = "click 267 92";
    static final int PANEL_X = 305, LIST_TOP = 54, ROW = 22;

    static List<String> play(String... commands) throws IOException, InterruptedException {
        return run(String.join("\n", commands) + "\nquit\n");
    }

    static List<String> run(String input, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher"));
        command.addAll(List.of(args));
        Process game = new ProcessBuilder(command).redirectError(new File("target/game-stderr.txt")).start();
        game.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS), "game did not end");
        assertEquals(0, game.exitValue(), out);
        assertTrue(out.lines().noneMatch(line -> line.startsWith("error")), out);
        return out.lines().toList();
    }

    /** Clicks the middle of list row i (0 = top, unscrolled). */
    static String row(int i) {
        return "click " + (PANEL_X + 30) + " " + (LIST_TOP + ROW * i + 11);
    }

    /** Each frame's drawn texts, one list a frame, without the "text" prefix. */
    static List<List<String>> frames(List<String> out) {
        List<List<String>> frames = new ArrayList<>();
        boolean inFrame = false;
        for (String line : out) {
            if (!line.startsWith("text ")) {
                inFrame = false;
                continue;
            }
            if (!inFrame) frames.add(new ArrayList<>());
            inFrame = true;
            frames.get(frames.size() - 1).add(line.substring(5));
        }
        return frames;
    }

    /** The enchantment names listed by the panel in a frame, top to bottom, with their colours. */
    static List<String> rows(List<String> frame) {
        return frame.stream().map(text -> text.split(" ", 4))
                .filter(t -> Integer.parseInt(t[0]) == PANEL_X + 6 && Integer.parseInt(t[1]) > LIST_TOP)
                .map(t -> t[3] + (t[2].equals("#FF55FF55") ? " (applied)" : "")).toList();
    }
}
