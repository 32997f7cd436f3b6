/*
 * Plays one video full-screen, fading a black backdrop in before playback and out after it, then
 * closing itself. The constructor resolves the source and creates the player in a paused state.
 * Each render call drives a small state machine: until `started` it only raises the fade. At full
 * opacity it starts playback and from then on pulls a fresh frame texture. When the player ends,
 * breaks or stops, it stops drawing frames and closes once the fade reaches zero. Closing stops
 * the player, deletes the frame texture and releases the player.
 */
package me.calrotia.owleaf_playback.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;

import java.net.URI;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.utils.ContextUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.watermedia.api.player.videolan.VideoPlayer;

public class VideoScreen extends Screen {
    private final URI videoUrl;
    private final VideoPlayer videoPlayer;
    /**
     * Stays -1 until the first render pass after playback starts, because frames are only fetched
     * once `started` is set.
     */
    private int videoTexture = -1;
    int tick = 0;

    float fadeLevel = 0f;

    boolean started;

    public VideoScreen(String videoUrl) throws Exception {
        super(Component.m_237113_("Video Screen"));
        // Any string beginning with "http" (so "https" too) is parsed directly as a URI. Anything
        // else is resolved through getPathUri. Either path can throw, which propagates out of the
        // constructor.
        this.videoUrl = videoUrl.startsWith("http")?URI.create(videoUrl):OwleafPlaybackClient.getPathUri(videoUrl);

        Minecraft minecraftClient = Minecraft.m_91087_();
        this.f_96541_ = minecraftClient;
        minecraftClient.m_91106_().m_120405_();

        this.videoPlayer = new VideoPlayer(null, minecraftClient);

        // The player is created paused, so render sees it as paused and begins the fade-in at
        // once, before any frame is shown.
        this.videoPlayer.startPaused(this.videoUrl);
    }
    @Override
    protected void m_7856_() {
        var minecraftClient = Minecraft.m_91087_();
        // Takes its size from the screen currently open, if any, so the overlay matches it before
        // the inherited setup runs.
        if (minecraftClient.f_91080_ != null) {
            this.f_96543_ = minecraftClient.f_91080_.f_96543_;
            this.f_96544_ = minecraftClient.f_91080_.f_96544_;
        }
        super.m_7856_();
    }

    @Override
    public void m_280273_(GuiGraphics context) {
        // Do nothing
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        if (this.started) {
            // Only polled after play() has been called, so the texture id is never taken from a
            // player that has not started.
            this.videoTexture = this.videoPlayer.preRender();
        }
        boolean playingState = this.videoPlayer.isPlaying() || this.videoPlayer.isPaused();
        // Fades in at delta/16 and out at delta/8, clamped to [0,1]. With delta 1 per call, a full
        // fade-in takes 16 calls and a full fade-out 8.
        this.fadeLevel = playingState ? Math.min(this.fadeLevel + delta / 16.0f, 1.0f) : Math.max(this.fadeLevel - delta / 8.0f, 0.0f);
        ContextUtil.renderBlackBackground(context, this.fadeLevel, this.f_96543_, this.f_96544_);

        if (!this.started) {
            // Playback only begins once the backdrop is fully opaque, so the first frame never
            // appears over a partly visible world.
            if (this.fadeLevel >= 1.0f) {
                this.started = true;
                this.videoPlayer.play();
            }
        } else if (!this.videoPlayer.isEnded() && !this.videoPlayer.isBroken() && !this.videoPlayer.isStopped()) {
            ContextUtil.renderBlackBackground(context, this.fadeLevel, this.f_96543_, this.f_96544_);
            // Render the video
            if (playingState) {
                ContextUtil.renderTexture(context, this.videoPlayer, this.videoTexture, this.f_96543_, this.f_96544_);
            }
        } else if (this.fadeLevel <= 0f) {
            this.m_7379_();
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 264 lowers the volume by one step and 265 raises it by one. The key is still
        // passed on to the inherited handler.
        if (keyCode == 264){
            this.videoPlayer.setVolume(this.videoPlayer.getVolume() - 1);
        }else if (keyCode == 265){
            this.videoPlayer.setVolume(this.videoPlayer.getVolume() + 1);
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.tick++;
    }

    /**
     * Stops playback without closing. The next render passes see the stopped player, stop drawing
     * frames and close the screen once the fade reaches zero.
     */
    public void finish(){
        this.videoPlayer.stop();
    }

    @Override
    public void m_7379_() {
        // Teardown order matters: the player is stopped before its texture is deleted and before
        // it is released.
        super.m_7379_();
        this.videoPlayer.stop();
        GlStateManager._deleteTexture(this.videoTexture);
        this.videoPlayer.release();
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
