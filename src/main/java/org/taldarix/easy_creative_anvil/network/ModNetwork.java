/*
 * Wires up the give-item packet. registerPayloads registers its client-to-server type with the
 * codec. registerServer installs a handler that runs on the server thread and gives the decoded
 * stack to the sender only when they are in creative mode.
 */
package org.taldarix.easy_creative_anvil.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

public class ModNetwork {

    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(GiveEnchantedItemPayload.ID, (payload, context) ->
            context.server().execute(() -> {
                class_3222 player = context.player();
                // Only creative-mode players may receive items this way
                if (player.field_13974.method_14257() != class_1934.field_9220) return;
                class_1799 stack = payload.stack();
                // Empty stacks and stacks larger than their item's maximum size are ignored.
                if (stack.method_7960()) return;
                if (stack.method_7947() > stack.method_7914()) return;
                // Copies are passed on, so the decoded stack is never handed over itself; if the
                // inventory refuses the first copy, a second copy goes to the fallback call.
                if (!player.method_31548().method_7394(stack.method_7972())) {
                    player.method_7328(stack.method_7972(), false);
                }
                player.field_7498.method_34252();
            })
        );
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.playC2S().register(
                GiveEnchantedItemPayload.ID,
                GiveEnchantedItemPayload.CODEC
        );
    }
}
