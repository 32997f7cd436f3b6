/*
 * Appends an Owleaf Playback volume slider to the sound options screen. The list the screen builds
 * is copied, one OptionInstance is added, and the longer array is returned in its place. The
 * slider reads its starting value from OwleafPlaybackClient.getPlaybackVolumen and hands each
 * change to setPlaybackVolumen.
 */
package me.calrotia.owleaf_playback.client.mixin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SoundOptionsScreen.class)
public abstract class SoundScreenMixin {
    @Inject(method = "getAllSoundOptionsExceptMaster", at = @At("RETURN"), cancellable = true)
    private void addPlaybackSoundOption(CallbackInfoReturnable<OptionInstance<?>[]> cir) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before adding.
        List<OptionInstance<?>> optionInstances = new ArrayList<>(Arrays.asList(cir.getReturnValue()));

        optionInstances.add(this.owleaf_Playback$createSoundSliderOptionInstance("Owleaf Playback"));

        cir.setReturnValue(optionInstances.toArray(new OptionInstance[0]));
    }

    @Unique
    private OptionInstance<Double> owleaf_Playback$createSoundSliderOptionInstance(String caption) {
        // UnitDouble keeps the value between 0.0 and 1.0. Zero gets its own label, and any other
        // value is shown as a percent.
        return new OptionInstance<>(
                caption, OptionInstance.m_231498_(), (label, value) -> {
            if (value == 0.0D) {
                return Options.m_231921_(label, CommonComponents.f_130654_);
            } else {
                return owleaf_Playback$percentValueLabel(label, value);
            }
        },
                OptionInstance.UnitDouble.INSTANCE,
                OwleafPlaybackClient.getPlaybackVolumen(), OwleafPlaybackClient::setPlaybackVolumen
        );
    }

    @Unique
    private static Component owleaf_Playback$percentValueLabel(Component label, double value) {
        // The cast truncates, so 0.375 shows 37 and 0.999 shows 99.
        return Component.m_237110_("options.percent_value", label, (int)(value * 100.0D));
    }
}
