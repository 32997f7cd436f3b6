package org.watermedia.api.image;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.Arrays;

/**
 * Small working replacement for WaterMedia's ImageRenderer: one GL texture a frame, made on first
 * use on the render thread, and the frame shown picked by time from the frames' delays.
 */
public class ImageRenderer {
    public final int[] textures;
    public final long[] delay;
    public final long duration;

    ImageRenderer(long[] delay) {
        this.delay = delay;
        this.textures = new int[delay.length];
        this.duration = Arrays.stream(delay).sum();
    }

    /**
     * The time is (tick + deltaFrames) ticks of 50 ms; a looping image starts over after its
     * duration, another stays on its last frame.
     */
    public int texture(long tick, float deltaFrames, boolean loop) {
        if (this.textures[0] == 0) {
            for (int frame = 0; frame < this.textures.length; frame++) this.textures[frame] = GlStateManager._genTexture();
        }
        if (this.duration <= 0) return this.textures[0];
        long time = (long) ((tick + deltaFrames) * 50.0F);
        time = loop ? time % this.duration : Math.min(time, this.duration - 1);
        int frame = 0;
        for (long end = this.delay[0]; time >= end; end += this.delay[++frame]) ;
        return this.textures[frame];
    }

    /** Forgets the GL textures, so the next use makes them again. */
    public void reset() {
        Arrays.fill(this.textures, 0);
    }

    public void release() {
        GlStateManager._deleteTextures(this.textures);
        this.reset();
    }
}
