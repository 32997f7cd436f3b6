package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Stand-in for Forge's NetworkRegistry: channels by name, one each.
 */
public class NetworkRegistry {
    public static final String ABSENT = "ABSENT \uD83E\uDD14";
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    /**
     * The protocol version and the server's accepted-versions test are ignored here; only the
     * client test is kept for the channel.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        SimpleChannel channel = new SimpleChannel(name, clientAcceptedVersions);
        CHANNELS.put(name, channel);
        System.out.println("channel registered " + name);
        return channel;
    }

    public static Predicate<String> acceptMissingOr(String protocolVersion) {
        return version -> ABSENT.equals(version) || protocolVersion.equals(version);
    }

    public static SimpleChannel channel(ResourceLocation name) {
        return CHANNELS.get(name);
    }
}
