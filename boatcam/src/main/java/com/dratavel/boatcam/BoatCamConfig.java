/*
 * Holds the per-vehicle camera choices and keeps them in boatcam.json in the Fabric config
 * directory. One shared instance lives in a static field: load replaces it from disk, get loads it
 * on first use, and save writes whatever instance is currently held. The public fields are what
 * Gson serializes, and the client tick and the settings screen read and write them directly.
 * Options are stored in the file by constant name, while toString supplies the labels shown on the
 * settings screen.
 */
package com.dratavel.boatcam;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class BoatCamConfig {
	public enum PerspectiveOption {
		DISABLED,
		FIRST_PERSON,
		THIRD_PERSON,
		SECOND_PERSON;

		/**
		 * Display only: Gson reads and writes the constant names, so renaming a constant stops
		 * existing files from matching it, but changing these labels does not.
		 */
		@Override
		public String toString() {
			return switch (this) {
				case DISABLED -> "Disabled";
				case FIRST_PERSON -> "First Person";
				case THIRD_PERSON -> "Third Person";
				case SECOND_PERSON -> "Second Person";
			};
		}
	}

	/**
	 * Defaults are third person on enter and first person on exit. The same pairs are repeated in
	 * load's null checks and in the settings screen's reset values, so a change here must be made
	 * in all three places.
	 */
	public PerspectiveOption boatOnEnter = PerspectiveOption.THIRD_PERSON;
	public PerspectiveOption boatOnExit = PerspectiveOption.FIRST_PERSON;
	public PerspectiveOption minecartOnEnter = PerspectiveOption.THIRD_PERSON;
	public PerspectiveOption minecartOnExit = PerspectiveOption.FIRST_PERSON;
	public PerspectiveOption horseOnEnter = PerspectiveOption.THIRD_PERSON;
	public PerspectiveOption horseOnExit = PerspectiveOption.FIRST_PERSON;
	public PerspectiveOption pigOnEnter = PerspectiveOption.THIRD_PERSON;
	public PerspectiveOption pigOnExit = PerspectiveOption.FIRST_PERSON;
	public PerspectiveOption striderOnEnter = PerspectiveOption.THIRD_PERSON;
	public PerspectiveOption striderOnExit = PerspectiveOption.FIRST_PERSON;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Resolved once, when the class is initialized.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("boatcam.json");
	/**
	 * Null until load first runs.
	 */
	private static BoatCamConfig instance;

	/**
	 * Loads on the first call only; after that, changes to the file on disk are picked up only if
	 * load is called again.
	 */
	public static BoatCamConfig get() {
		if (instance == null) {
			load();
		}
		return instance;
	}

	public static void load() {
		if (Files.exists(CONFIG_PATH)) {
			try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
				// Gson builds the object through the no-argument constructor, so field
				// initializers give defaults for keys absent from the file.
				instance = GSON.fromJson(reader, BoatCamConfig.class);
				// An empty file yields no object
				if (instance == null) instance = new BoatCamConfig();
				// Fill in fields missing from older configs with their defaults
				// Gson also leaves a field null when the file holds an explicit null or an unknown
				// option name.
				if (instance.boatOnEnter == null) instance.boatOnEnter = PerspectiveOption.THIRD_PERSON;
				if (instance.boatOnExit == null) instance.boatOnExit = PerspectiveOption.FIRST_PERSON;
				if (instance.minecartOnEnter == null) instance.minecartOnEnter = PerspectiveOption.THIRD_PERSON;
				if (instance.minecartOnExit == null) instance.minecartOnExit = PerspectiveOption.FIRST_PERSON;
				if (instance.horseOnEnter == null) instance.horseOnEnter = PerspectiveOption.THIRD_PERSON;
				if (instance.horseOnExit == null) instance.horseOnExit = PerspectiveOption.FIRST_PERSON;
				if (instance.pigOnEnter == null) instance.pigOnEnter = PerspectiveOption.THIRD_PERSON;
				if (instance.pigOnExit == null) instance.pigOnExit = PerspectiveOption.FIRST_PERSON;
				if (instance.striderOnEnter == null) instance.striderOnEnter = PerspectiveOption.THIRD_PERSON;
				if (instance.striderOnExit == null) instance.striderOnExit = PerspectiveOption.FIRST_PERSON;
			} catch (IOException | JsonParseException e) {
				// A failed read or bad JSON uses defaults in memory without saving, so the file on disk is not
				// overwritten.
				instance = new BoatCamConfig();
			}
		} else {
			// A missing file is written with defaults at once. If that write fails, save only
			// prints the error, and the defaults still apply in memory.
			instance = new BoatCamConfig();
			save();
		}
	}

	public static void save() {
		// Files.newBufferedWriter creates the file or truncates an existing one, so the whole file
		// is replaced by the current instance. Errors are printed and otherwise ignored.
		try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
			GSON.toJson(instance, writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
