// Stand-in for Minecraft's integrated server: one player and a server thread that runs submitted tasks in order.
package net.minecraft.server;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.RegistryManager;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final RegistryManager registries;
    public final class_3222 player = new class_3222();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread serverThread = new Thread(task, "Server thread");
        serverThread.setDaemon(true);
        return serverThread;
    });

    public MinecraftServer(RegistryManager registries) {
        this.registries = registries;
    }

    public void execute(Runnable task) {
        thread.execute(task);
    }

    /** Waits until every task submitted so far, and any it submitted, has run. */
    public void flush() throws InterruptedException, ExecutionException {
        thread.submit(() -> { }).get();
        thread.submit(() -> { }).get();
    }
}
