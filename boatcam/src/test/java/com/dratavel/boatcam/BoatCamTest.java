/*
 * Drives the BoatCam mod through the stub host: Main.start runs the client entrypoints, and ride
 * mounts or dismounts the player, fires one end-of-tick event and returns the camera view. Tests
 * check that view, or the config as loaded, saved or shown on the settings screen.
 * config/boatcam.json is shared: it is deleted once before start so the first run must write it,
 * and each test's starting bytes are written back and reloaded afterwards, so file writes and
 * direct edits to BoatCamConfig.get() don't leak into the next test.
 */
package com.dratavel.boatcam;

import static net.minecraft.client.CameraType.*;
import static net.minecraft.client.main.Main.vehicle;
import static org.junit.jupiter.api.Assertions.*;

import com.dratavel.boatcam.BoatCamConfig.PerspectiveOption;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoatCamTest {
	static final Path FILE = Path.of("config", "boatcam.json");
	static final Gson GSON = new Gson();
	static final JsonElement DEFAULTS = GSON.toJsonTree(new BoatCamConfig());
	static Minecraft client;
	static String firstRunFile;
	byte[] found;

	@BeforeAll
	static void startOnFirstRun() throws Exception {
		// Deleting first makes start create the file, so firstRunFile holds what a first launch
		// writes.
		Files.deleteIfExists(FILE);
		client = Main.start();
		firstRunFile = Files.readString(FILE);
	}

	@BeforeEach
	void keepFile() throws Exception {
		found = Files.readAllBytes(FILE);
		ride(null);
	}

	@AfterEach
	void restoreFile() throws Exception {
		Files.write(FILE, found);
		// Reloading also undoes fields a test set directly on the loaded config.
		BoatCamConfig.load();
	}

	static CameraType ride(Entity vehicle) {
		if (vehicle == null) client.player.stopRiding();
		else client.player.startRiding(vehicle);
		return tick(client);
	}

	static CameraType tick(Minecraft mc) {
		// Runs every registered listener with mc but reads the view of the shared client, so
		// ticking another client still reports client's view.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
		return client.options.getCameraType();
	}

	static void write(String json) throws Exception {
		Files.writeString(FILE, json);
		BoatCamConfig.load();
	}

	@Test
	void startWritesDefaultsAndRidingSwitchesCamera() {
		assertEquals(DEFAULTS, JsonParser.parseString(firstRunFile));
		assertEquals(THIRD_PERSON_BACK, ride(vehicle("boat")));
		assertEquals(FIRST_PERSON, ride(null));
	}

	@Test
	void eachFamilyUsesItsOwnOptions() throws Exception {
		String[][] families = {{"boat", "boat"}, {"chest_boat", "boat"}, {"minecart", "minecart"}, {"horse", "horse"}, {"camel", "horse"}, {"pig", "pig"}, {"strider", "strider"}};
		BoatCamConfig cfg = BoatCamConfig.get();
		for (String[] family : families) {
			// Every public field goes to DISABLED so only the two fields set next can change the
			// view; family[1] names them, so camel sets horseOnEnter and horseOnExit.
			for (Field field : BoatCamConfig.class.getFields()) field.set(cfg, PerspectiveOption.DISABLED);
			BoatCamConfig.class.getField(family[1] + "OnEnter").set(cfg, PerspectiveOption.SECOND_PERSON);
			BoatCamConfig.class.getField(family[1] + "OnExit").set(cfg, PerspectiveOption.FIRST_PERSON);
			client.options.setCameraType(THIRD_PERSON_BACK);
			assertEquals(THIRD_PERSON_FRONT, ride(vehicle(family[0])), family[0]);
			assertEquals(FIRST_PERSON, ride(null), family[0]);
		}
	}

	@Test
	void otherVehiclesSwitchesPickedViewsAndSkippedTicks() {
		BoatCamConfig.get().minecartOnEnter = PerspectiveOption.DISABLED;
		client.options.setCameraType(THIRD_PERSON_FRONT);
		// llama gives a plain Entity of no family, so the view is left alone on mount and
		// dismount.
		assertEquals(THIRD_PERSON_FRONT, ride(vehicle("llama")));
		assertEquals(THIRD_PERSON_FRONT, ride(null));
		assertEquals(THIRD_PERSON_BACK, ride(vehicle("boat")));
		client.options.setCameraType(THIRD_PERSON_FRONT);
		// A further tick in the same boat keeps the view chosen by hand.
		assertEquals(THIRD_PERSON_FRONT, tick(client));
		// With minecartOnEnter DISABLED, moving from boat to minecart keeps it as well.
		assertEquals(THIRD_PERSON_FRONT, ride(vehicle("minecart")));
		client.player.stopRiding();
		Minecraft noLevel = new Minecraft();
		noLevel.player = client.player;
		tick(noLevel);
		tick(new Minecraft());
		// The dismount goes unseen while a client without a level and one without a player tick;
		// the next full tick still applies the minecart's on-exit default, FIRST_PERSON.
		assertEquals(FIRST_PERSON, tick(client));
	}

	@Test
	void handEditIsFollowedAndBadValuesFallBack() throws Exception {
		// SIDEWAYS is no constant and null is no value, so both fields fall back to their
		// defaults.
		write("{\"boatOnEnter\": \"SECOND_PERSON\", \"pigOnExit\": \"SIDEWAYS\", \"minecartOnEnter\": null}");
		assertEquals(THIRD_PERSON_FRONT, ride(vehicle("boat")));
		assertEquals(PerspectiveOption.FIRST_PERSON, BoatCamConfig.get().pigOnExit);
		assertEquals(PerspectiveOption.THIRD_PERSON, BoatCamConfig.get().minecartOnEnter);
	}

	@Test
	void screenShowsPicksResetsAndSaves() throws Exception {
		BoatCamConfig.get().striderOnExit = PerspectiveOption.SECOND_PERSON;
		Screen parent = new Screen();
		ConfigBuilder screen = Main.openSettings(parent);
		assertEquals("BoatCam Settings", screen.title.getString());
		assertEquals(List.of("Vehicles / Boat: On Enter: Third Person", "Vehicles / Boat: On Exit: First Person",
				"Vehicles / Minecart: On Enter: Third Person", "Vehicles / Minecart: On Exit: First Person",
				"Horse Family / Horse Family: On Enter: Third Person", "Horse Family / Horse Family: On Exit: First Person",
				"Pig / Pig: On Enter: Third Person", "Pig / Pig: On Exit: First Person",
				"Strider / Strider: On Enter: Third Person", "Strider / Strider: On Exit: Second Person"), Main.shown(screen));
		assertTrue(screen.categories.get(0).entries.get(0).pick("Second Person"));
		// Category 3, entry 1 is Strider On Exit; reset returns it to First Person.
		screen.categories.get(3).entries.get(1).reset();
		assertSame(parent, screen.save());
		String file = Files.readString(FILE);
		assertTrue(file.contains("\"boatOnEnter\": \"SECOND_PERSON\"") && file.contains("\"striderOnExit\": \"FIRST_PERSON\""), file);
		assertEquals(PerspectiveOption.FIRST_PERSON, BoatCamConfig.get().striderOnExit);
		assertEquals(THIRD_PERSON_FRONT, ride(vehicle("boat")));
	}

	@Test
	void defaultsAgreeInFieldsBackfillAndResets() throws Exception {
		String json = GSON.toJson(DEFAULTS);
		// An empty file, an empty object, cut-off JSON and every enum value replaced by null each
		// load as the defaults; the pattern only hits quoted upper-case names, not the camelCase
		// keys.
		for (String text : new String[] {"", "{}", "{\"boatOnEnter\": ", json.replaceAll("\"[A-Z_]+\"", "null")}) {
			write(text);
			assertEquals(DEFAULTS, GSON.toJsonTree(BoatCamConfig.get()), text);
		}
		// Resetting every entry from all DISABLED must give back the defaults, so the screen's
		// defaults agree with the field initializers.
		write(json.replaceAll("\"[A-Z_]+\"", "\"DISABLED\""));
		ConfigBuilder screen = Main.openSettings(new Screen());
		screen.categories.forEach(category -> category.entries.forEach(entry -> entry.reset()));
		screen.save();
		assertEquals(DEFAULTS, GSON.toJsonTree(BoatCamConfig.get()));
	}
}
