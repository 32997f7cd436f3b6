/*
 * Lets texture ids stand where an AbstractTexture is needed: the base class returns the id given
 * to its constructor, while Renderer asks an ImageRenderer for the current id on every call.
 */
package me.calrotia.owleaf_playback.client.renderer;

import me.calrotia.owleaf_playback.client.OwleafPlaybackClient;
import me.calrotia.owleaf_playback.client.utils.TextureUtils;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.watermedia.api.image.ImageRenderer;

/**
 * Wraps an existing GL texture id so it can be registered and bound as a regular texture.
 */
public class TextureWrapper extends AbstractTexture {

    public TextureWrapper(int id) {
        this.f_117950_ = id;
    }

    @Override
    public int m_117963_() {
        return this.f_117950_;
    }

    /**
     * This and the next two overrides are empty, so the wrapper never loads or frees its id;
     * VideoRenderer deletes its own texture in remove.
     */
    @Override
    public void m_6704_(ResourceManager manager) {
    }

    @Override
    public void m_117964_() {
    }

    @Override
    public void close() {
    }

    public static class Renderer extends TextureWrapper {
        private final ImageRenderer renderer;

        public Renderer(ImageRenderer renderer) {
            // The -1 passed up is never read, because the getter below is overridden.
            super(-1);
            this.renderer = renderer;
        }

        @Override
        public int m_117963_() {
            return this.renderer.texture(OwleafPlaybackClient.getTicks(), TextureUtils.deltaFrames(), true);
        }
    }
}
