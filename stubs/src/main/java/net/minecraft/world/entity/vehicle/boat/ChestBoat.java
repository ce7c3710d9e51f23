// Stand-in for the game's chest boat.
package net.minecraft.world.entity.vehicle.boat;

public class ChestBoat extends AbstractBoat {
}
