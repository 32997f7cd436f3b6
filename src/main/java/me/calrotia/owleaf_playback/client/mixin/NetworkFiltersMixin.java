/*
 * Stops Forge's NetworkFilters.injectIfNecessary when the connection's Netty pipeline already
 * holds a handler named forge:vanilla_filter, so the filter is not installed a second time on the
 * same channel.
 */
package me.calrotia.owleaf_playback.client.mixin;

import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

import net.minecraft.network.Connection;
import net.minecraftforge.network.filters.NetworkFilters;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NetworkFilters.class)
public abstract class NetworkFiltersMixin {
    @Inject(method = "injectIfNecessary", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private static void injectIfNecessary(Connection manager, CallbackInfo ci) {
        Channel channel = manager.channel();
        ChannelPipeline pipeline = channel.pipeline();
        // Netty's pipeline.get returns null for an absent name, so only an existing handler
        // cancels the call.
        if (pipeline.get("forge:vanilla_filter") != null)
            ci.cancel();
    }
}
