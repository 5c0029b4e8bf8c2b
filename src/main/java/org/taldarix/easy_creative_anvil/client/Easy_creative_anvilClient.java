/*
 * Client entry point whose initializer is empty, so nothing is set up from here at client startup.
 */
package org.taldarix.easy_creative_anvil.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Easy_creative_anvilClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
