// Stand-in for the game's client: the player, the level and the options the mod reads.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	public LocalPlayer player;
	public ClientLevel level;
	public final Options options = new Options();
}
