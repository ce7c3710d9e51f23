// Stand-in for Cloth Config's entry builder: enum selectors only.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
	// No button is drawn.
	public ConfigEntryBuilder setResetButtonKey(Component key) {
		return this;
	}

	public <T extends Enum<T>> AbstractConfigListEntry<T> startEnumSelector(Component label, Class<T> type, T value) {
		return new AbstractConfigListEntry<>(label, value);
	}
}
