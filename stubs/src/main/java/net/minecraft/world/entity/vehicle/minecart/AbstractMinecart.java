// Stand-in for the game's minecarts.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.Entity;

public abstract class AbstractMinecart extends Entity {
}
