// Stand-in for the game's horse family.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.Entity;

public abstract class AbstractHorse extends Entity {
}
