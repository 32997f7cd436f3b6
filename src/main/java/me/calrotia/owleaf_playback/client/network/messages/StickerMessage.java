/*
 * Sends a sticker's path, lifetime, size and position, and on receipt turns them into a Sticker
 * that is registered with the sticker handler. The moving flag is not sent; decode derives it from
 * a .gif suffix. Paths starting with http are used as given. Other paths must be relative and must
 * not climb out through .., and are then resolved by the client's getPath.
 */
package me.calrotia.owleaf_playback.client.network.messages;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.models.Sticker;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;
import me.calrotia.owleaf_playback.common.constants.MessageType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.nio.file.Path;
import java.nio.file.Paths;

public class StickerMessage extends AbstractMessage<StickerMessage> {

    private String path;
    private long duration;
    private boolean moving;
    private int width;
    private int height;
    private float x;
    private float y;

    public StickerMessage() {
        super(MessageType.STICKER);
    }

    public StickerMessage(String path, long duration, boolean moving, int width, int height, float x, float y) {
        this();
        this.path = path;
        this.duration = duration;
        this.moving = moving;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    @Override
    public StickerMessage decode(FriendlyByteBuf buf) {
        String path = buf.m_130277_();
        // Example: "party.gif" decodes as moving, while "party.png" and "party.GIF" decode as
        // still, because the check is case sensitive.
        boolean moving = path.endsWith(".gif");
        long duration = buf.readLong();
        int width = buf.m_130242_();
        int height = buf.m_130242_();
        float x = buf.readFloat();
        float y = buf.readFloat();

        return new StickerMessage(path, duration, moving, width, height, x, y);
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.path);
        buf.writeLong(this.duration);
        buf.m_130130_(this.width);
        buf.m_130130_(this.height);
        buf.writeFloat(this.x);
        buf.writeFloat(this.y);
    }

    @Override
    public void handler(NetworkEvent.Context context) {
        try {
            // Rejects, for example, "/tmp/a.png" or "../a.png", while "stickers/a.png" passes.
            if (!path.startsWith("http") && !isRelativeInside(path)) {
                OwleafPlaybackCommon.LOGGER.error("Error al recibir el sticker: ruta no válida {}", path);
                return;
            }

            // Only local paths are resolved; URLs go to the Sticker unchanged.
            String currentPath = path.startsWith("http") ? path : OwleafPlaybackClient.getPath(path);

            Sticker sticker = new Sticker(
                    currentPath,
                    this.duration,
                    this.moving,
                    this.width,
                    this.height,
                    this.x,
                    this.y
            );

            OwleafPlaybackClient.getStickerHandler().addSticker(sticker);
        } catch (Exception exception) {
            // Any failure, including an invalid path string from Paths.get, is logged and the
            // sticker is dropped.
            OwleafPlaybackCommon.LOGGER.error("Error al recibir el sticker: {}", exception.getMessage());
        }
    }

    private static boolean isRelativeInside(String value) {
        // Normalizing first collapses inner .. segments, so "a/../../b" becomes "../b" and is
        // refused.
        Path relative = Paths.get(value).normalize();
        return !relative.isAbsolute()
                && relative.getRoot() == null
                && !relative.startsWith("..");
    }

    @Override
    public Class<StickerMessage> getMessageClass() {
        return StickerMessage.class;
    }

}
