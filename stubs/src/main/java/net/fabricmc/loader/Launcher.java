// Stand-in for Fabric Loader: reads fabric.mod.json, boots sponge-mixin with the mod's mixin configs, loads the game
// and the mod through a transforming class loader, runs the entrypoints and starts the game client stand-in.
// With --datagen it runs the fabric-datagen entrypoints instead, prints what they generated and ends.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    /** Packages the host shares with the game instead of loading them again through the transformer. */
    private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.lwjgl.", "net.fabricmc.loader.");

    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("No fabric.mod.json on the class path");
            mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader game = new GameClassLoader(Launcher.class.getClassLoader());
        MixinService.gameLoader = game;
        Thread.currentThread().setContextClassLoader(game);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (List.of(args).contains("--datagen")) {
            Object generator = game.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor().newInstance();
            run(game, entrypoints, "fabric-datagen", "onInitializeDataGenerator", generator);
            System.out.println("datagen: " + generator);
            return;
        }
        Class.forName("net.minecraft.class_1802", true, game); // the game's bootstrap: vanilla items before any mod's
        run(game, entrypoints, "main", "onInitialize");
        run(game, entrypoints, "client", "onInitializeClient");
        game.loadClass("net.minecraft.Console").getMethod("run").invoke(null);
    }

    private static void run(ClassLoader game, JsonObject entrypoints, String key, String method, Object... args) throws Exception {
        JsonArray names = entrypoints.getAsJsonArray(key);
        if (names == null) return;
        // Each entry is read as a plain class name. Fabric Loader also accepts an object naming an
        // adapter and a value, which getAsString rejects here.
        for (JsonElement name : names) {
            Object entrypoint = game.loadClass(name.getAsString()).getConstructor().newInstance();
            // Every public method with this name is called with the same arguments, overloads
            // included, whereas Fabric Loader calls the entrypoint through its interface type.
            for (Method candidate : entrypoint.getClass().getMethods()) {
                if (candidate.getName().equals(method)) candidate.invoke(entrypoint, args);
            }
        }
    }

    /** Loads game and mod classes itself, each through the mixin transformer; shares the host's own packages. */
    private static final class GameClassLoader extends ClassLoader {
        static {
            registerAsParallelCapable();
        }

        GameClassLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) throw new ClassNotFoundException(name);
                        bytes = in.readAllBytes();
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    bytes = MixinService.transformer.transformClassBytes(name, name, bytes);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) resolveClass(loaded);
                return loaded;
            }
        }
    }
}
