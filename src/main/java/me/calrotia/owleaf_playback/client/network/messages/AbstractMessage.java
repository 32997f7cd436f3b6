/*
 * Base for the messages, storing the message type and the channel used for sending. The id is a
 * resource location built from the type's identifier. sendToServer needs setSimpleChannel to have
 * been called first, because the channel field starts out null.
 */
package me.calrotia.owleaf_playback.client.network.messages;

import me.calrotia.owleaf_playback.client.network.interfaces.IPluginMessage;
import me.calrotia.owleaf_playback.common.constants.MessageType;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public abstract class AbstractMessage<T extends AbstractMessage<T>> implements IPluginMessage<T> {

    private final MessageType messageType;
    private SimpleChannel simpleChannel;

    public AbstractMessage(MessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public MessageType getMessageType() {
        return this.messageType;
    }

    public void setSimpleChannel(SimpleChannel simpleChannel) {
        this.simpleChannel = simpleChannel;
    }

    public SimpleChannel getSimpleChannel() {
        return this.simpleChannel;
    }

    public void sendToServer() {
        this.simpleChannel.sendToServer(this);
    }

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.m_135820_(this.messageType.getIdentifier());
    }

}
