package me.calrotia.owleaf_playback.client;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.calrotia.owleaf_playback.client.handlers.CameraHandler;
import me.calrotia.owleaf_playback.client.handlers.StickerHandler;
import me.calrotia.owleaf_playback.client.renderer.AbstractRender;
import me.calrotia.owleaf_playback.common.OwleafPlaybackCommon;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.fml.loading.FMLPaths;

public class OwleafPlaybackClient {
    /**
     * The renders of the owpb: signs now loaded.
     */
    public static final List<AbstractRender> RENDERS = new CopyOnWriteArrayList<>();

    private static final CameraHandler CAMERA_HANDLER = new CameraHandler();
    private static final StickerHandler STICKER_HANDLER = new StickerHandler();

    private static double playbackVolumen = 1.0D;
    private static int ticks;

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
        return (int) (playbackVolumen * Minecraft.m_91087_().f_91066_.m_92147_(SoundSource.MASTER) * 100.0D);
    }

    public static int getTicks() {
        return ticks;
    }
}
