package net.minecraft.client.renderer;

/**
 * Stand-in for Minecraft's MultiBufferSource: the mod draws through the Tesselator instead.
 */
public interface MultiBufferSource {}
