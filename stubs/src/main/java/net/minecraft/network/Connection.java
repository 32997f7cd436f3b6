package net.minecraft.network;

import io.netty.channel.Channel;

/**
 * Stand-in for Minecraft's Connection: the netty channel it runs on.
 */
public class Connection {
    private final Channel channel;

    public Connection(Channel channel) {
        this.channel = channel;
    }

    public Channel channel() {
        return this.channel;
    }
}
