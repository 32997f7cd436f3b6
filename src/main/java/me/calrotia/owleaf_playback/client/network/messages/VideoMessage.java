/*
 * Carries a video URL to the client, where it opens a VideoScreen on the main thread. The literal
 * string "null" is a close signal: it only closes a VideoScreen that is showing. Any other value
 * first closes a showing VideoScreen and then opens a new one for the URL.
 */
package me.calrotia.owleaf_playback.client.network.messages;

import me.calrotia.owleaf_playback.client.screens.VideoScreen;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;
import me.calrotia.owleaf_playback.common.constants.MessageType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class VideoMessage extends AbstractMessage<VideoMessage> {

    private String videoUrl;

    public VideoMessage() {
        super(MessageType.VIDEO);
    }

    public VideoMessage(String videoUrl) {
        this();
        this.videoUrl = videoUrl;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.videoUrl);
    }

    @Override
    public VideoMessage decode(FriendlyByteBuf buf) {
        String videoUrl = buf.m_130277_();
        return new VideoMessage(videoUrl);
    }

    @Override
    public void handler(NetworkEvent.Context context) {
        // Screen changes are queued with enqueueWork so that they run on the client thread and not
        // on the network thread.
        context.enqueueWork(() -> {
            final Minecraft client = Minecraft.m_91087_();

            if (this.videoUrl.equals("null")) {
                final Screen currentScreen = client.f_91080_;

                if (currentScreen instanceof VideoScreen videoScreen) {
                    videoScreen.m_7379_();
                }
            } else {
                final Screen currentScreen = client.f_91080_;

                if (currentScreen instanceof VideoScreen videoScreen) {
                    videoScreen.m_7379_();
                }

                try {
                    client.m_91152_(new VideoScreen(this.videoUrl));
                } catch (Exception exception) {
                    OwleafPlaybackCommon.LOGGER.warn("Error al abrir el video: {}", exception.getMessage());
                    // If building the screen throws, the client is left with no screen open rather
                    // than with the one just closed.
                    client.m_91152_(null);
                }
            }
        });
    }

    @Override
    public Class<VideoMessage> getMessageClass() {
        return VideoMessage.class;
    }
}
