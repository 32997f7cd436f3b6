package net.minecraft.client.renderer;

/**
 * Stand-in for Minecraft's GameRenderer: no shader is compiled here.
 */
public class GameRenderer {
    public static ShaderInstance m_172817_() { return null; }
    public static ShaderInstance m_172820_() { return null; }
}
