/*
 * Plays one video through a VideoPlayer and draws it either in the world by a sign or on the GUI.
 * tickVideo runs on every render call and drives the lifecycle: the player opens paused, fadeLevel
 * climbs while it is playing or paused, play() is called once the fade reaches 1, and after it
 * ends, breaks or stops the fade falls to 0 and remove releases the player and texture.
 */
package me.calrotia.owleaf_playback.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.net.URI;
import java.util.function.Consumer;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.interfaces.IRenderAnimation;
import me.calrotia.owleaf_playback.client.utils.ContextUtil;
import me.calrotia.owleaf_playback.client.utils.TextureUtils;
import me.calrotia.owleaf_playback.common.constants.PivotType;
import me.calrotia.owleaf_playback.common.constants.RenderType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

import org.watermedia.api.player.videolan.VideoPlayer;

public class VideoRenderer extends AbstractRender implements IRenderAnimation {
    private final VideoPlayer videoPlayer;
    private int videoTexture = -1;
    /**
     * Kept within 0..1 and passed to renderBlackBackground on the GUI path.
     */
    float fadeLevel = 0f;
    boolean started;
    boolean removed;

    private final int width;
    private final int height;
    private final PivotType pivotType;
    private final RenderType renderType;

    /**
     * True when a fixed volume was given; otherwise the volume follows getRealPlaybackVolume on
     * every tick.
     */
    private boolean staticSound;
    private final Int2ObjectOpenHashMap<ResourceLocation> textures;

    public VideoRenderer(String videoUrl) throws Exception {
        // Passes volume 100, so this form plays at a fixed volume, unlike the five-argument form,
        // which passes -1.
        this(videoUrl, 1280, 720, PivotType.CENTER_BOTTOM, RenderType.PERSIST_ON_HIDE, 100);
    }

    public VideoRenderer(String videoUrl, int width, int height, PivotType pivotType, RenderType renderType) throws Exception {
        this(videoUrl, width, height, pivotType, renderType, -1);
    }

    public VideoRenderer(String videoUrl, int width, int height, PivotType pivotType, RenderType renderType, int volume) throws Exception {
        this.width = width;
        this.height = height;
        this.pivotType = pivotType;
        this.renderType = renderType;
        this.textures = new Int2ObjectOpenHashMap<>();

        // Any string starting with "http", https included, is parsed directly; anything else
        // becomes a local URI through getPathUri.
        URI uri = videoUrl.startsWith("http") ? URI.create(videoUrl) : OwleafPlaybackClient.getPathUri(videoUrl);
        mc.m_91106_().m_120405_();

        this.videoPlayer = new VideoPlayer(null, this.mc);
        this.videoPlayer.startPaused(uri);

        if(volume != -1) {
            this.staticSound = true;
            this.videoPlayer.setVolume(volume);
        }
    }


    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, float partialTick, int packedLight, int packedOverlay, Consumer<Void> signTranslate) {
        poseStack.m_85836_();
        // tickVideo runs whether or not the quad is drawn, so fading and removal go on while
        // nothing is shown.
        tickVideo(partialTick);
        if (started && this.isPlaying()) {
            signTranslate.accept(null);
            ContextUtil.renderVideoQuadDirect(poseStack, this.videoPlayer, this.videoTexture, width, height, pivotType);
        }
        poseStack.m_85849_();
    }

    @Override
    public void render(GuiGraphics context, float delta) {
        tickVideo(delta);
        // The background is drawn on every call with fadeLevel, so it fades in before the video
        // starts and out after it stops.
        ContextUtil.renderBlackBackground(context, fadeLevel, width, height);
        if (started && this.isPlaying()) {
            ContextUtil.renderTexture(context, this.videoPlayer, this.videoTexture, width, height);
        }
    }


    private void tickVideo(float delta){
        if(!staticSound) this.videoPlayer.setVolume(OwleafPlaybackClient.getRealPlaybackVolume());

        if (started) {
            // preRender is called only after play(), so videoTexture stays -1 until then, and
            // pause, resume and getTextureId do nothing.
            videoTexture = this.videoPlayer.preRender();
        }

        boolean playingState = isPlaying();

        // Fade-in adds delta / 16 per call and fade-out removes delta / 8: at delta 1, reaching 1
        // takes 16 calls and falling back to 0 takes 8.
        fadeLevel = playingState ? Math.min(fadeLevel + delta / 16.0f, 1f) : Math.max(fadeLevel - delta / 8.0f, 0f);

        if (!started && fadeLevel >= 1f) {
            started = true;
            this.videoPlayer.play();
        }

        if ((this.videoPlayer.isEnded() || this.videoPlayer.isBroken() || this.videoPlayer.isStopped()) && fadeLevel <= 0f) {
            this.remove();
        }
    }

    public ResourceLocation getTextureId() {
        if(videoTexture != -1) {
            // Each distinct texture id gets one ResourceLocation, registered with a TextureWrapper
            // on first request and reused after; before the first frame this returns null.
            return this.textures.computeIfAbsent(videoTexture, integer -> {
                ResourceLocation id = TextureUtils.asResource(videoTexture);
                TextureUtils.registerTexture(id, new TextureWrapper(videoTexture));
                return id;
            });
        }
        return null;
    }

    private boolean isPlaying() {
        // Paused counts as playing, so the fade-in can finish while the player still sits in its
        // initial paused state.
        return this.videoPlayer.isPlaying() || this.videoPlayer.isPaused();
    }

    @Override
    public void remove() {
        // The map entry is removed under the old id before videoTexture is reset. The -1 then
        // turns pause and resume into no-ops, and removed marks the renderer finished.
        removed = true;
        videoPlayer.stop();
        GlStateManager._deleteTexture(videoTexture);
        videoPlayer.release();
        TextureUtils.unregisterTexture(this.textures.remove(videoTexture));
        videoTexture = -1;
    }

    public int getVideoTexture() {
        return this.videoTexture;
    }

    @Override
    public boolean isFinish() {
        return this.removed;
    }

    @Override
    public PivotType getPivotType() {
        return pivotType;
    }

    @Override
    public void pause() {
        if(this.videoTexture == -1) return;

        this.videoPlayer.pause();
    }

    @Override
    public void resume() {
        if(this.videoTexture == -1) return;

        this.videoPlayer.resume();
    }

    @Override
    public RenderType getRenderType() {
        return renderType;
    }

    @Override
    public boolean isPaused() {
        return this.videoTexture != -1 && this.videoPlayer.isPaused();
    }
}
