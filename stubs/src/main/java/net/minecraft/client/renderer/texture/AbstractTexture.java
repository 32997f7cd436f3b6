/*
 * No GL id is generated here; it stays -1 until a subclass sets it.
 */
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Stand-in for Minecraft's AbstractTexture: a GL texture id.
 */
public abstract class AbstractTexture implements AutoCloseable {
    protected int f_117950_ = -1;

    public int m_117963_() { return this.f_117950_; }
    public abstract void m_6704_(ResourceManager manager) throws IOException;
    public void m_117964_() {}
    @Override public void close() {}
}
