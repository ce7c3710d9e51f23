// Stand-in for Cloth Config's enum selector entry; the entry is its own builder.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T extends Enum<T>> {
	public final Component label;
	private T value;
	private T defaultValue;
	private Function<T, Component> nameProvider;
	private Consumer<T> saveConsumer;

	AbstractConfigListEntry(Component label, T value) {
		this.label = label;
		this.value = value;
	}

	public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public AbstractConfigListEntry<T> setEnumNameProvider(Function<T, Component> nameProvider) {
		this.nameProvider = nameProvider;
		return this;
	}

	public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return this;
	}

	public String shown() {
		return nameProvider.apply(value).getString();
	}

	/**
	 * Picks by the name the selector shows; Cloth Config's entry has no such method, as its button
	 * steps through the constants on each click.
	 */
	public boolean pick(String name) {
		for (T constant : value.getDeclaringClass().getEnumConstants()) {
			if (nameProvider.apply(constant).getString().equals(name)) {
				value = constant;
				return true;
			}
		}
		return false;
	}

	public void reset() {
		value = defaultValue;
	}

	void save() {
		saveConsumer.accept(value);
	}
}
