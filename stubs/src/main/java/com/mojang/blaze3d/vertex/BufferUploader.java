package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Stand-in for Minecraft's BufferUploader: each draw is recorded with its texture and corners.
 */
public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        RenderSystem.FRAME.add("draw texture " + RenderSystem.getShaderTexture(0) + " " + buffer);
    }
}
