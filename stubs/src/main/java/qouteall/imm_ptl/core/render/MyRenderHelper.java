package qouteall.imm_ptl.core.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Stand-in for Immersive Portals' MyRenderHelper: a framebuffer drawn in a screen rectangle is
 * recorded.
 */
public class MyRenderHelper {
    public static void drawFramebuffer(RenderTarget textureProvider, boolean doUseAlphaBlend, boolean doEnableModifyAlpha,
                                       int left, int right, int top, int bottom) {
        RenderSystem.FRAME.add("framebuffer texture " + textureProvider.m_83975_() + " x " + left + ".." + right + " y " + top + ".." + bottom);
    }
}
