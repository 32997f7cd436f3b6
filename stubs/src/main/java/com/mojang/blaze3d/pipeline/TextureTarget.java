package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.GlStateManager;

/**
 * Stand-in for Minecraft's TextureTarget: a framebuffer with its own colour texture.
 */
public class TextureTarget extends RenderTarget {
    public TextureTarget(int width, int height, boolean useDepth, boolean clearError) {
        super(GlStateManager._genTexture());
    }
}
