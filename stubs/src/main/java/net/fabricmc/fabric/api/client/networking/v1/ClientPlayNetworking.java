// Stand-in for Fabric API's client play networking: encodes the payload into bytes and hands them to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        send(payload.method_56479(), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void send(class_8710.class_9154<T> id, class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_9129 buf = new class_9129(client.field_1687.method_30349());
        PayloadTypeRegistry.playC2S().codec(id).encode(buf, (T) payload);
        ServerPlayNetworking.receive(client.server, id, buf.toByteArray());
    }
}
