/*
 * Startup entry point that registers the item, then the network payload types, then the
 * server-side receivers.
 */
package org.taldarix.easy_creative_anvil;

import net.fabricmc.api.ModInitializer;

import org.taldarix.easy_creative_anvil.network.ModNetwork;

public class Easy_creative_anvil implements ModInitializer {

	@Override
	public void onInitialize() {
		ModItems.register();
		ModNetwork.registerPayloads();
		ModNetwork.registerServer();
	}
}
