// Stand-in for the game's entity; a plain one is some rideable entity of no family the mod knows.
package net.minecraft.world.entity;

public class Entity {
	private Entity vehicle;

	public Entity getVehicle() {
		return vehicle;
	}

	public void startRiding(Entity vehicle) {
		this.vehicle = vehicle;
	}

	public void stopRiding() {
		vehicle = null;
	}
}
