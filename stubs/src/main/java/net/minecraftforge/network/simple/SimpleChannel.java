package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

/**
 * Small working replacement for Forge's SimpleChannel: each message is a discriminator byte, then
 * what the registered encoder wrote; an incoming one goes to the registered decoder and handler.
 */
public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Predicate<String> clientAcceptedVersions;
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Predicate<String> clientAcceptedVersions) {
        this.name = name;
        this.clientAcceptedVersions = clientAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
        this.byIndex.put(index & 0xFF, codec);
        this.byClass.put(messageType, codec);
    }

    /**
     * Encodes the message but sends it nowhere, only printing its byte count, where Forge sends it
     * to the server.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Codec<M> codec = (Codec<M>) this.byClass.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        System.out.println("sent to server on " + this.name + ": " + buf.source().readableBytes() + " bytes");
    }

    /** A payload from a server, which runs the plugin side and so has no channel version. */
    public void receive(FriendlyByteBuf buf) {
        // The version test runs on every payload here, while Forge checks channel versions once,
        // when connecting.
        if (!this.clientAcceptedVersions.test(NetworkRegistry.ABSENT)) {
            System.out.println("channel " + this.name + " refuses a server without it");
            return;
        }
        int index = buf.readByte() & 0xFF;
        dispatch((Codec<?>) this.byIndex.get(index), buf, index);
    }

    private <M> void dispatch(Codec<M> codec, FriendlyByteBuf buf, int index) {
        if (codec == null) {
            System.out.println("channel " + this.name + ": unknown discriminator " + index);
            return;
        }
        M message = codec.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(message, () -> context);
        if (!context.getPacketHandled()) System.out.println("channel " + this.name + ": packet not handled");
    }
}
