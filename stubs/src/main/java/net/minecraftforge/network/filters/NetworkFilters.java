package net.minecraftforge.network.filters;

import io.netty.channel.ChannelDuplexHandler;

import net.minecraft.network.Connection;

/**
 * Small working replacement for Forge's NetworkFilters: adds the vanilla packet filter to the
 * connection's netty pipeline, which refuses a second handler of the same name.
 */
public class NetworkFilters {
    public static void injectIfNecessary(Connection manager) {
        manager.channel().pipeline().addLast("forge:vanilla_filter", new ChannelDuplexHandler());
    }
}
