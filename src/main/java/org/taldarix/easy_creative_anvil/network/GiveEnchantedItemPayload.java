/*
 * Record that carries a single item stack from client to server, identified by the
 * easy_creative_anvil:give_enchanted_item ID and serialized through CODEC.
 */
package org.taldarix.easy_creative_anvil.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GiveEnchantedItemPayload(class_1799 stack) implements class_8710 {

    public static final class_8710.class_9154<GiveEnchantedItemPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("easy_creative_anvil", "give_enchanted_item"));

    /**
     * The codec writes the stack with the item stack stream codec and rebuilds the record from the
     * decoded stack through its constructor.
     */
    public static final class_9139<class_9129, GiveEnchantedItemPayload> CODEC =
            class_9139.method_56434(
                    class_1799.field_48349,
                    GiveEnchantedItemPayload::stack,
                    GiveEnchantedItemPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
