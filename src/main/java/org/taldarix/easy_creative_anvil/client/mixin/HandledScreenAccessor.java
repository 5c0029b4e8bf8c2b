/*
 * Reads the screen's x, y and background width. The anvil hook adds x to the width and places the
 * browser four pixels past that edge, so x 100 and width 176 put the panel at 280.
 */
package org.taldarix.easy_creative_anvil.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2776")
    int easy_creative_anvil$getX();

    @Accessor("field_2800")
    int easy_creative_anvil$getY();

    @Accessor("field_2792")
    int easy_creative_anvil$getBackgroundWidth();
}
