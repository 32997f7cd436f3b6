/*
 * The previous screen is not kept, so closing leaves no screen open, whereas Minecraft's screen
 * returns to it.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

/**
 * Stand-in for Minecraft's Music &amp; Sounds screen: the master slider, then the other categories.
 */
public class SoundOptionsScreen extends Screen {
    private final Options options;
    private final List<OptionInstance<?>> list = new ArrayList<>();

    public SoundOptionsScreen(Screen lastScreen, Options options) {
        super(Component.m_237110_("options.sounds.title"));
        this.options = options;
    }

    @Override
    protected void m_7856_() {
        this.list.clear();
        this.list.add(this.options.m_246669_(SoundSource.MASTER));
        this.list.addAll(Arrays.asList(this.getAllSoundOptionsExceptMaster()));
    }

    private OptionInstance<?>[] getAllSoundOptionsExceptMaster() {
        return Arrays.stream(SoundSource.values()).filter(source -> source != SoundSource.MASTER)
                .map(this.options::m_246669_).toArray(OptionInstance[]::new);
    }

    public List<OptionInstance<?>> options() {
        return this.list;
    }
}
