// Stand-in for Fabric API's server play networking: decodes received bytes with the registered codec and calls the receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }

    /** Called by the connection with the bytes the client sent. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(MinecraftServer server, class_8710.class_9154<T> id, byte[] bytes) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        if (handler == null) return;
        T payload = PayloadTypeRegistry.playC2S().codec(id).decode(new class_9129(server.registries, bytes));
        handler.receive(payload, new Context(server, server.player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
