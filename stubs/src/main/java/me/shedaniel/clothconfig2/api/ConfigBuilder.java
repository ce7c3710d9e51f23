// Stand-in for Cloth Config's screen builder; the builder is also the screen it builds.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder extends Screen {
	public Component title;
	public final List<ConfigCategory> categories = new ArrayList<>();
	private Screen parent;
	private Runnable savingRunnable;

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		this.parent = parent;
		return this;
	}

	public ConfigBuilder setTitle(Component title) {
		this.title = title;
		return this;
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	public ConfigCategory getOrCreateCategory(Component name) {
		for (ConfigCategory category : categories) {
			if (category.name.getString().equals(name.getString())) return category;
		}
		ConfigCategory category = new ConfigCategory(name);
		categories.add(category);
		return category;
	}

	public Screen build() {
		return this;
	}

	// The Save button.
	public Screen save() {
		categories.forEach(category -> category.entries.forEach(AbstractConfigListEntry::save));
		savingRunnable.run();
		// The parent is returned to the caller; Cloth Config's screen instead shows the parent
		// itself when it saves and closes.
		return parent;
	}
}
