package com.mojang.blaze3d.pipeline;

/**
 * Stand-in for Minecraft's framebuffer: its colour texture id, -1 once its buffers are destroyed.
 */
public abstract class RenderTarget {
    protected int colorTextureId;

    protected RenderTarget(int colorTextureId) {
        this.colorTextureId = colorTextureId;
    }

    public int m_83975_() {
        return this.colorTextureId;
    }

    public void m_83930_() {
        if (this.colorTextureId == -1) return;
        System.out.println("framebuffer texture " + this.colorTextureId + " destroyed");
        this.colorTextureId = -1;
    }
}
