// Stand-in for the game's start; it plays the host: Fabric Loader, the game, Fabric API and Mod Menu. Each argument is a step.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

public class Main {
	/**
	 * Unlike the game's main, which starts the client from launch options, this runs start and
	 * then the steps, printing the camera view after each view, none or vehicle step.
	 */
	public static void main(String[] args) {
		Minecraft client = start();
		ConfigBuilder screen = null;
		for (String step : args) {
			int eq = step.indexOf('=');
			if (step.equals("menu")) {
				screen = openSettings(new Screen());
				shown(screen).forEach(System.out::println);
			} else if (step.equals("save")) {
				screen.save();
			} else if (eq > 0 && !step.startsWith("view=")) {
				pick(screen, step.substring(0, eq), step.substring(eq + 1));
			} else {
				if (eq > 0) client.options.setCameraType(CameraType.valueOf(step.substring(eq + 1)));
				else if (step.equals("none")) client.player.stopRiding();
				else client.player.startRiding(vehicle(step));
				ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
				System.out.println(step + ": " + client.options.getCameraType());
			}
		}
	}

	/**
	 * The game's Main has no such method; this one runs every client entrypoint and then builds a
	 * client with a player and a level.
	 */
	public static Minecraft start() {
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		Minecraft client = new Minecraft();
		client.player = new LocalPlayer();
		client.level = new ClientLevel();
		return client;
	}

	public static ConfigBuilder openSettings(Screen parent) {
		return (ConfigBuilder) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
	}

	public static List<String> shown(ConfigBuilder screen) {
		List<String> lines = new ArrayList<>();
		for (ConfigCategory category : screen.categories) {
			category.entries.forEach(entry -> lines.add(line(category, entry)));
		}
		return lines;
	}

	public static Entity vehicle(String word) {
		return switch (word) {
			case "boat" -> new AbstractBoat() {};
			case "chest_boat" -> new ChestBoat();
			case "minecart" -> new AbstractMinecart() {};
			case "horse" -> new AbstractHorse() {};
			case "camel" -> new Camel();
			case "pig" -> new Pig();
			case "strider" -> new Strider();
			default -> new Entity();
		};
	}

	private static void pick(ConfigBuilder screen, String label, String value) {
		for (ConfigCategory category : screen.categories) {
			for (AbstractConfigListEntry<?> entry : category.entries) {
				if (!entry.label.getString().equals(label)) continue;
				if (value.equals("reset")) entry.reset();
				else if (!entry.pick(value)) break;
				System.out.println(line(category, entry));
				return;
			}
		}
		System.out.println("No such value: " + label + "=" + value);
	}

	private static String line(ConfigCategory category, AbstractConfigListEntry<?> entry) {
		return category.name.getString() + " / " + entry.label.getString() + ": " + entry.shown();
	}
}
