// Stand-in for the game's level as this client sees it.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
