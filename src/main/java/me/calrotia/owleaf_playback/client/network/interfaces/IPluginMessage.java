/*
 * Contract for a network message: its type and channel id, how it writes and reads itself through
 * a byte buffer, what it does on receipt, and the concrete class it decodes to.
 */
package me.calrotia.owleaf_playback.client.network.interfaces;

import me.calrotia.owleaf_playback.client.network.messages.AbstractMessage;
import me.calrotia.owleaf_playback.common.constants.MessageType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public interface IPluginMessage<T extends AbstractMessage> {

    MessageType getMessageType();

    ResourceLocation getId();

    T decode(FriendlyByteBuf buf);

    void encode(FriendlyByteBuf buf);

    void handler(NetworkEvent.Context context);

    Class<T> getMessageClass();

}
