package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's window: a fixed size at GUI scale 1, so the scaled size is the size.
 */
public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85441_() { return this.width; }
    public int m_85442_() { return this.height; }
    public int m_85445_() { return this.width; }
    public int m_85446_() { return this.height; }
}
