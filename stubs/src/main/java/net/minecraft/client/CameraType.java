// Stand-in for the game's camera views, which F5 cycles through.
package net.minecraft.client;

public enum CameraType {
	FIRST_PERSON,
	THIRD_PERSON_BACK,
	THIRD_PERSON_FRONT
}
