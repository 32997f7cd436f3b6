/*
 * Gives every render object one client handle, mc, shared by its subclasses.
 */
package me.calrotia.owleaf_playback.client.renderer;

import me.calrotia.owleaf_playback.client.interfaces.IRenderObject;

import net.minecraft.client.Minecraft;

public abstract class AbstractRender implements IRenderObject {
    protected final Minecraft mc = Minecraft.m_91087_();
}
