// Stand-in for Minecraft's client: a real GLFW window (854x480, GUI scale 2) whose mouse callbacks reach the open
// screen, the world's registries, the player and the integrated server. It draws nothing: a frame records texts.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final int SCALE = 2;
    private static class_310 instance;

    public final World field_1687 = new World(new RegistryManager());
    public final class_327 field_1772 = new class_327();
    public final ClientPlayer field_1724 = new ClientPlayer();
    public final InteractionManager field_1761 = new InteractionManager();
    public final MinecraftServer server = new MinecraftServer(field_1687.method_30349());
    public class_437 screen;
    /** Wheel steps received, whichever way. */
    public int scrollSteps;
    private final Window window;

    public class_310() {
        instance = this;
        GLFWErrorCallback.createPrint(System.err).set();
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is DISPLAY set?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        window = new Window(GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0));
        GLFW.glfwShowWindow(window.handle);
        GLFW.glfwSetMouseButtonCallback(window.handle, (handle, button, action, mods) -> {
            if (action == GLFW.GLFW_PRESS && screen != null) screen.method_25402(mouse()[0], mouse()[1], button);
        });
        GLFW.glfwSetScrollCallback(window.handle, (handle, horizontal, vertical) -> {
            scrollSteps += (int) Math.abs(vertical);
            if (screen != null) screen.method_25401(mouse()[0], mouse()[1], horizontal, vertical);
        });
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** The pointer in GUI coordinates. */
    public double[] mouse() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window.handle, x, y);
        return new double[] {x[0] / SCALE, y[0] / SCALE};
    }

    /** Polls input and renders the open screen into a context that records what was drawn. */
    public class_332 render() {
        GLFW.glfwPollEvents();
        class_332 context = new class_332();
        double[] mouse = mouse();
        if (screen != null) screen.method_25394(context, (int) mouse[0], (int) mouse[1], 0);
        return context;
    }

    /** The window's top-left corner on the X screen, where GUI (x, y) is at + SCALE * (x, y). */
    public int[] windowPos() {
        int[] x = new int[1], y = new int[1];
        GLFW.glfwGetWindowPos(window.handle, x, y);
        return new int[] {x[0], y[0]};
    }

    public static final class World {
        private final RegistryManager registries;

        World(RegistryManager registries) {
            this.registries = registries;
        }

        public RegistryManager method_30349() {
            return registries;
        }
    }

    public static final class Window {
        private final long handle;

        Window(long handle) {
            this.handle = handle;
        }

        public int method_4486() {
            return 854 / SCALE;
        }

        public int method_4502() {
            return 480 / SCALE;
        }

        public long method_4490() {
            return handle;
        }
    }

    public static final class ClientPlayer {
        public void method_5783(class_2960 sound, float volume, float pitch) {
            System.out.println("sound " + sound);
        }
    }

    public static final class InteractionManager {
        public class_1934 gameMode = class_1934.field_9220;

        public class_1934 method_2920() {
            return gameMode;
        }
    }
}
