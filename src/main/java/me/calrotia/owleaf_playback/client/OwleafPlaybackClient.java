/*
 * Client entry point of the mod. The constructor hooks overlay registration onto the mod event bus
 * and a tick counter onto the Forge bus. It then opens one network channel per message type
 * (video, sticker and camera), and each decoded packet runs that message's handler. Client-wide
 * static state lives here: the list of loaded sign renders, the single camera and sticker handlers
 * the overlays draw from, the volume slider value and the tick count. getPath and getPathUri
 * resolve media names under the game directory's mod folder.
 */
package me.calrotia.owleaf_playback.client;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.calrotia.owleaf_playback.client.handlers.CameraHandler;
import me.calrotia.owleaf_playback.client.handlers.StickerHandler;
import me.calrotia.owleaf_playback.client.network.messages.AbstractMessage;
import me.calrotia.owleaf_playback.client.network.messages.CameraMessage;
import me.calrotia.owleaf_playback.client.network.messages.StickerMessage;
import me.calrotia.owleaf_playback.client.network.messages.VideoMessage;
import me.calrotia.owleaf_playback.client.overlays.CameraOverlay;
import me.calrotia.owleaf_playback.client.overlays.StickersOverlay;
import me.calrotia.owleaf_playback.client.renderer.AbstractRender;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(OwleafPlaybackCommon.MOD_ID)
public class OwleafPlaybackClient {
    /**
     * This string is offered as the channel version, and acceptMissingOr on both sides lets a peer
     * with no version or this same string connect.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The renders of the owpb: signs now loaded.
     */
    public static final List<AbstractRender> RENDERS = new CopyOnWriteArrayList<>();

    private static final CameraHandler CAMERA_HANDLER = new CameraHandler();
    private static final StickerHandler STICKER_HANDLER = new StickerHandler();

    /**
     * Defaults to 1.0, the top of the slider's range, so until the slider moves
     * getRealPlaybackVolume is the MASTER value times 100.
     */
    private static double playbackVolumen = 1.0D;
    /**
     * Read through getTicks and incremented only by onClientTick.
     */
    private static int ticks;

    public OwleafPlaybackClient() {
        // RegisterGuiOverlaysEvent is posted on the mod event bus during loading, while client
        // ticks arrive on the general Forge bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, RegisterGuiOverlaysEvent.class, this::registerOverlays);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, this::onClientTick);

        // Each call opens a separate channel named by that message's id; ModStartTest checks that
        // the video, sticker and camera channels all register.
        registerMessage(new VideoMessage());
        registerMessage(new StickerMessage());
        registerMessage(new CameraMessage());
    }

    /**
     * One channel a message, named by its id. The server side is a plugin without this mod, so a
     * missing channel version is accepted.
     */
    private static <T extends AbstractMessage<T>> void registerMessage(T message) {
        SimpleChannel simpleChannel = NetworkRegistry.newSimpleChannel(message.getId(), () -> PROTOCOL_VERSION,
                NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION), NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION));

        // The message type's id is the packet discriminator inside the channel. Encoding and
        // decoding delegate to the message instance, and the handler marks the packet handled once
        // it returns.
        simpleChannel.registerMessage(message.getMessageType().getId(), message.getMessageClass(),
                (received, buf) -> received.encode(buf), message::decode, (received, context) -> {
                    received.handler(context.get());
                    context.get().setPacketHandled(true);
                });

        // Hands the new channel back to the message object, since registerMessage keeps no
        // reference to it.
        message.setSimpleChannel(simpleChannel);
    }

    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll draws over every other HUD element; the test output shows these ids as
        // owleaf_playback:stickers and owleaf_playback:cameras.
        event.registerAboveAll("stickers", new StickersOverlay(STICKER_HANDLER));
        event.registerAboveAll("cameras", new CameraOverlay(CAMERA_HANDLER));
    }

    private void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires at both START and END of a tick, so counting only END adds exactly
        // one per tick.
        if (event.phase == TickEvent.Phase.END) ticks++;
    }

    public static CameraHandler getCameraHandler() {
        return CAMERA_HANDLER;
    }

    public static StickerHandler getStickerHandler() {
        return STICKER_HANDLER;
    }

    /**
     * The absolute path of a file under the game directory's owleaf_playback folder.
     */
    public static String getPath(String relative) {
        // Example: "clip.mp4" becomes the game directory plus owleaf_playback/clip.mp4, made
        // absolute; resolve keeps ".." segments as given.
        return FMLPaths.GAMEDIR.get().resolve(OwleafPlaybackCommon.MOD_ID).resolve(relative).toAbsolutePath().toString();
    }

    public static URI getPathUri(String relative) {
        return Path.of(getPath(relative)).toUri();
    }

    /**
     * The slider's value, from 0.0 to 1.0.
     */
    public static double getPlaybackVolumen() {
        return playbackVolumen;
    }

    public static void setPlaybackVolumen(double value) {
        playbackVolumen = value;
    }

    /**
     * The 0 to 100 volume a video player takes: the slider's value scaled by the master volume.
     */
    public static int getRealPlaybackVolume() {
        // Example: a slider value of 0.4 with a MASTER value of 1.0 gives round(40.0) = 40, while
        // a slider value of 0 gives 0, which the sound-options test shows as OFF and volume 0.
        return (int) Math.round(playbackVolumen * Minecraft.m_91087_().f_91066_.m_92147_(SoundSource.MASTER) * 100.0D);
    }

    public static int getTicks() {
        return ticks;
    }
}
