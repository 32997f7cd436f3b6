package net.minecraft.client.renderer;

/**
 * Stand-in for Minecraft's ShaderInstance.
 */
public class ShaderInstance {}
