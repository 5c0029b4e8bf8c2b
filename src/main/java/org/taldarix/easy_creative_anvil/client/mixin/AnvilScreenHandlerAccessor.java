/*
 * Mixin accessor that exposes the private field field_22479 of class_4861 as a class_1731. The
 * method name is prefixed with the mod id so it cannot clash with the target's own members.
 */
package org.taldarix.easy_creative_anvil.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_4861.class)
public interface AnvilScreenHandlerAccessor {
    @Accessor("field_22479")
    class_1731 easy_creative_anvil$getOutput();
}
