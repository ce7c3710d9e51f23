/*
 * Each client tick, tests whether the result of field_1724's method_5854() is a class_1690 or
 * class_7264, and calls method_31043 only when that result differs from the previous tick's, which
 * is stored in wasInBoat.
 */
package com.dratavel.boatcam;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_7264;

@Environment(EnvType.CLIENT)
public class BoatCamClient implements ClientModInitializer {
	/**
	 * Starts false, so being in one at the first checked tick counts as entering.
	 */
	private boolean wasInBoat = false;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
	}

	private void onClientTick(class_310 client) {
		// Skips without updating wasInBoat, which keeps the last known state.
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		class_1297 vehicle = client.field_1724.method_5854();
		boolean isInBoat = vehicle instanceof class_1690 || vehicle instanceof class_7264;

		// Switch the camera perspective only when entering or leaving a boat
		if (isInBoat && !wasInBoat) {
			client.field_1690.method_31043(class_5498.field_26665);
		} else if (!isInBoat && wasInBoat) {
			client.field_1690.method_31043(class_5498.field_26664);
		}

		// Updated on each checked tick, so each change fires only once.
		wasInBoat = isInBoat;
	}
}
