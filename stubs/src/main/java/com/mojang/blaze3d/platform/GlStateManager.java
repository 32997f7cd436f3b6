package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's GlStateManager: texture ids come from a counter, nothing reaches a GPU.
 */
public class GlStateManager {
    private static int lastTexture;

    public static synchronized int _genTexture() {
        return ++lastTexture;
    }

    public static void _deleteTexture(int texture) {
    }

    public static void _deleteTextures(int[] textures) {
    }

    public enum SourceFactor { SRC_ALPHA }

    public enum DestFactor { ONE_MINUS_SRC_ALPHA }
}
