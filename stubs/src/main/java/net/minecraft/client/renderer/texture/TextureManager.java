/*
 * Registering neither loads the texture nor closes the one it replaces, unlike Minecraft's
 * manager.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's TextureManager: registered textures by location.
 */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        this.textures.put(location, texture);
    }

    public void m_118513_(ResourceLocation location) {
        AbstractTexture texture = this.textures.remove(location);
        if (texture != null) texture.close();
    }
}
