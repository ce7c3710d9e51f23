/*
 * Builds the settings screen that Mod Menu opens for this mod, using Cloth Config. Each screen
 * works on the shared config instance. Each entry starts from the field's current value and offers
 * a reset to the same default the config class uses. Each entry also has a save consumer that
 * writes the chosen value back into that instance's field. On save, the consumers update the
 * fields and the saving runnable writes the instance to disk through BoatCamConfig.save.
 */
package com.dratavel.boatcam;

import com.dratavel.boatcam.BoatCamConfig.PerspectiveOption;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

public class BoatCamModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// A new screen is built on each call, so its entries show the config values as they are
		// when the screen is opened.
		return parent -> {
			// The save consumers below write into this same object, which the client tick reads,
			// so saved changes apply at the next vehicle change without a reload.
			BoatCamConfig cfg = BoatCamConfig.get();
			ConfigBuilder builder = ConfigBuilder.create()
					.setParentScreen(parent)
					.setTitle(Component.literal("BoatCam Settings"))
					.setSavingRunnable(BoatCamConfig::save);

			ConfigEntryBuilder entry = builder.entryBuilder();
			// Label for each entry's reset button, which restores the default passed to makeEnum.
			entry.setResetButtonKey(Component.literal("Reset"));

			ConfigCategory vehicles = builder.getOrCreateCategory(Component.literal("Vehicles"));
			vehicles.addEntry(makeEnum(entry, "Boat: On Enter", cfg.boatOnEnter, PerspectiveOption.THIRD_PERSON, val -> cfg.boatOnEnter = val));
			vehicles.addEntry(makeEnum(entry, "Boat: On Exit", cfg.boatOnExit, PerspectiveOption.FIRST_PERSON, val -> cfg.boatOnExit = val));
			vehicles.addEntry(makeEnum(entry, "Minecart: On Enter", cfg.minecartOnEnter, PerspectiveOption.THIRD_PERSON, val -> cfg.minecartOnEnter = val));
			vehicles.addEntry(makeEnum(entry, "Minecart: On Exit", cfg.minecartOnExit, PerspectiveOption.FIRST_PERSON, val -> cfg.minecartOnExit = val));

			// These settings also cover camels, since the client groups camels with horses.
			ConfigCategory horses = builder.getOrCreateCategory(Component.literal("Horse Family"));
			horses.addEntry(makeEnum(entry, "Horse Family: On Enter", cfg.horseOnEnter, PerspectiveOption.THIRD_PERSON, val -> cfg.horseOnEnter = val));
			horses.addEntry(makeEnum(entry, "Horse Family: On Exit", cfg.horseOnExit, PerspectiveOption.FIRST_PERSON, val -> cfg.horseOnExit = val));

			ConfigCategory pig = builder.getOrCreateCategory(Component.literal("Pig"));
			pig.addEntry(makeEnum(entry, "Pig: On Enter", cfg.pigOnEnter, PerspectiveOption.THIRD_PERSON, val -> cfg.pigOnEnter = val));
			pig.addEntry(makeEnum(entry, "Pig: On Exit", cfg.pigOnExit, PerspectiveOption.FIRST_PERSON, val -> cfg.pigOnExit = val));

			ConfigCategory strider = builder.getOrCreateCategory(Component.literal("Strider"));
			strider.addEntry(makeEnum(entry, "Strider: On Enter", cfg.striderOnEnter, PerspectiveOption.THIRD_PERSON, val -> cfg.striderOnEnter = val));
			strider.addEntry(makeEnum(entry, "Strider: On Exit", cfg.striderOnExit, PerspectiveOption.FIRST_PERSON, val -> cfg.striderOnExit = val));

			return builder.build();
		};
	}

	/**
	 * Builds a selector over every PerspectiveOption constant. Labels come from toString,
	 * defaultVal drives the reset button, and save receives the chosen value when the screen is
	 * saved.
	 */
	private AbstractConfigListEntry<?> makeEnum(ConfigEntryBuilder entry, String label, PerspectiveOption current, PerspectiveOption defaultVal, Consumer<PerspectiveOption> save) {
		return entry.startEnumSelector(Component.literal(label), PerspectiveOption.class, current)
				.setDefaultValue(defaultVal)
				.setEnumNameProvider(e -> Component.literal(e.toString()))
				.setSaveConsumer(save)
				.build();
	}
}
