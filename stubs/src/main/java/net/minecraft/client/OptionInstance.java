/*
 * An invalid value quietly becomes the initial value, and the callback fires only when the value
 * changes. Unlike Minecraft's option, this one does not keep the tooltip supplier and logs no
 * error.
 */
package net.minecraft.client;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's OptionInstance: a caption, a value checked by its value set, the
 * callback on change, and its label (its toString).
 */
public final class OptionInstance<T> {
    private final Component caption;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final T initialValue;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
                          ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = Component.m_237110_(caption);
        this.toString = toString;
        this.values = values;
        this.initialValue = initialValue;
        this.onValueUpdate = onValueUpdate;
        this.value = initialValue;
    }

    public static <T> TooltipSupplier<T> m_231498_() {
        return value -> null;
    }

    public Component caption() {
        return this.caption;
    }

    public T m_231551_() {
        return this.value;
    }

    public void m_231514_(T value) {
        T checked = this.values.validateValue(value).orElse(this.initialValue);
        if (Objects.equals(this.value, checked)) return;
        this.value = checked;
        this.onValueUpdate.accept(checked);
    }

    @Override
    public String toString() {
        return this.toString.toString(this.caption, this.value).getString();
    }

    public interface TooltipSupplier<T> {
        Object apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
        Optional<T> validateValue(T value);
    }

    public enum UnitDouble implements ValueSet<Double> {
        INSTANCE;

        @Override
        public Optional<Double> validateValue(Double value) {
            return value >= 0.0D && value <= 1.0D ? Optional.of(value) : Optional.empty();
        }
    }
}
