/*
 * Switches the camera perspective when the local player mounts or dismounts a vehicle. At the end
 * of every client tick it compares the player's current vehicle with the one remembered from the
 * previous tick. On a change, it picks the configured option for the new vehicle's kind when
 * entering, or for the old vehicle's kind when exiting, and applies it to the game options. Each
 * lookup reads the shared BoatCamConfig instance, so values saved from the settings screen apply
 * at the next change.
 */
package com.dratavel.boatcam;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

@Environment(EnvType.CLIENT)
public class BoatCamClient implements ClientModInitializer {
	/**
	 * Vehicle seen on the previous tick, compared by identity. Moving straight from one vehicle to
	 * another counts as a change: the new vehicle's enter option applies, and no exit option runs.
	 */
	private Entity lastVehicle = null;

	@Override
	public void onInitializeClient() {
		BoatCamConfig.load();
		ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
	}

	private void onClientTick(Minecraft client) {
		// Ticks with no player or world leave lastVehicle as it was, so the first tick back in a
		// world compares against the vehicle from before.
		if (client.player == null || client.level == null) return;

		Entity vehicle = client.player.getVehicle();
		if (vehicle != lastVehicle) {
			if (vehicle != null) {
				applyPerspective(client, getEnterOption(vehicle, BoatCamConfig.get()));
			} else if (lastVehicle != null) {
				applyPerspective(client, getExitOption(lastVehicle, BoatCamConfig.get()));
			}
			// Recorded even when the option was DISABLED, so each option is applied once per
			// change and the player can still switch the camera freely while riding.
			lastVehicle = vehicle;
		}
	}

	/**
	 * Checks run in order and the first match wins. Camels share the horse settings, and any other
	 * vehicle kind yields DISABLED, which leaves the camera alone.
	 */
	private BoatCamConfig.PerspectiveOption getEnterOption(Entity vehicle, BoatCamConfig cfg) {
		if (vehicle instanceof AbstractBoat) return cfg.boatOnEnter;
		if (vehicle instanceof AbstractMinecart) return cfg.minecartOnEnter;
		if (vehicle instanceof AbstractHorse || vehicle instanceof Camel) return cfg.horseOnEnter;
		if (vehicle instanceof Pig) return cfg.pigOnEnter;
		if (vehicle instanceof Strider) return cfg.striderOnEnter;
		return BoatCamConfig.PerspectiveOption.DISABLED;
	}

	/**
	 * Gets the previous vehicle; only its type is checked, so it does not matter whether it still
	 * exists in the world.
	 */
	private BoatCamConfig.PerspectiveOption getExitOption(Entity vehicle, BoatCamConfig cfg) {
		if (vehicle instanceof AbstractBoat) return cfg.boatOnExit;
		if (vehicle instanceof AbstractMinecart) return cfg.minecartOnExit;
		if (vehicle instanceof AbstractHorse || vehicle instanceof Camel) return cfg.horseOnExit;
		if (vehicle instanceof Pig) return cfg.pigOnExit;
		if (vehicle instanceof Strider) return cfg.striderOnExit;
		return BoatCamConfig.PerspectiveOption.DISABLED;
	}

	private void applyPerspective(Minecraft client, BoatCamConfig.PerspectiveOption option) {
		switch (option) {
			// THIRD_PERSON maps to the view from behind, and SECOND_PERSON maps to the
			// front-facing view.
			case FIRST_PERSON -> client.options.setCameraType(CameraType.FIRST_PERSON);
			case THIRD_PERSON -> client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
			case SECOND_PERSON -> client.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
			case DISABLED -> {} // No action
		}
	}
}
