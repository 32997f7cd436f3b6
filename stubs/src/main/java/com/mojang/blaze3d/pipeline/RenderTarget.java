package com.mojang.blaze3d.pipeline;

/**
 * Stand-in for Minecraft's framebuffer: its colour texture id.
 */
public abstract class RenderTarget {
    protected final int colorTextureId;

    protected RenderTarget(int colorTextureId) {
        this.colorTextureId = colorTextureId;
    }

    public int m_83975_() {
        return this.colorTextureId;
    }
}
