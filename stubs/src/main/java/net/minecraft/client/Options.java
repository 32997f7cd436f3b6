/*
 * Volume sliders start at 1 and their change callback does nothing, whereas Minecraft's passes
 * each new volume to the sound manager.
 */
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

/**
 * Stand-in for Minecraft's options: the render distance and a volume slider per sound category.
 */
public class Options {
    private final Map<SoundSource, OptionInstance<Double>> soundSourceVolumes = new EnumMap<>(SoundSource.class);

    public Options() {
        for (SoundSource source : SoundSource.values()) {
            this.soundSourceVolumes.put(source, new OptionInstance<>("soundCategory." + source.m_12676_(),
                    OptionInstance.m_231498_(),
                    (caption, value) -> value == 0.0D ? m_231921_(caption, CommonComponents.f_130654_)
                            : Component.m_237110_("options.percent_value", caption, (int) (value * 100.0D)),
                    OptionInstance.UnitDouble.INSTANCE, 1.0D, value -> {}));
        }
    }

    public static Component m_231921_(Component caption, Component value) {
        return Component.m_237110_("options.generic_value", caption, value);
    }

    public OptionInstance<Double> m_246669_(SoundSource source) {
        return this.soundSourceVolumes.get(source);
    }

    public float m_92147_(SoundSource source) {
        return this.m_246669_(source).m_231551_().floatValue();
    }

    public int m_193772_() {
        return 12;
    }
}
