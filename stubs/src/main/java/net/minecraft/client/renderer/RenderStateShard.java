/*
 * Shards here run no setup or teardown, and the texture shard discards its location and flags.
 */
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's RenderStateShard: the shards the mod names, each only a name.
 */
public class RenderStateShard {
    public static final ShaderStateShard f_173108_ = new ShaderStateShard();
    public static final TransparencyStateShard f_110139_ = new TransparencyStateShard();
    public static final LightmapStateShard f_110152_ = new LightmapStateShard();
    public static final OverlayStateShard f_110155_ = new OverlayStateShard();

    public static class ShaderStateShard extends RenderStateShard {}
    public static class TransparencyStateShard extends RenderStateShard {}
    public static class LightmapStateShard extends RenderStateShard {}
    public static class OverlayStateShard extends RenderStateShard {}

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {}
    }
}
