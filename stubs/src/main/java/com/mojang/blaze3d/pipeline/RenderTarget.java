package com.mojang.blaze3d.pipeline;

/**
 * Stand-in for Minecraft's framebuffer: a size and a colour texture id.
 */
public abstract class RenderTarget {
    public final int f_83915_;
    public final int f_83916_;
    protected final int colorTextureId;

    protected RenderTarget(int width, int height, int colorTextureId) {
        this.f_83915_ = width;
        this.f_83916_ = height;
        this.colorTextureId = colorTextureId;
    }

    public int m_83975_() {
        return this.colorTextureId;
    }
}
