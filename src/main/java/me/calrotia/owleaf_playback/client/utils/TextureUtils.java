/*
 * Helpers for custom textures: a render-type factory keyed by texture location, naming and
 * registering integer texture ids as resource locations, and a per-frame delta value.
 */
package me.calrotia.owleaf_playback.client.utils;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

public class TextureUtils {
    /**
     * For each texture location, builds a quad render type named
     * block_translucent_cull_custom_texture with buffer size 256. Its composite state binds that
     * texture with both TextureStateShard flags false and the listed shader, transparency,
     * lightmap and overlay shards.
     */
    public static final Function<ResourceLocation, RenderType> BLOCK_TRANSLUCENT_CULL_CUSTOM_TEXTURE =
            Util.m_143827_(
                    (identifier) -> {
                        RenderType.CompositeState multiPhaseParameters =
                                RenderType.CompositeState.m_110628_()
                                        .m_173292_(RenderType.f_173108_)
                                        .m_173290_(
                                                new RenderStateShard.TextureStateShard(identifier, false, false))
                                        .m_110685_(RenderType.f_110139_)
                                        .m_110671_(RenderType.f_110152_)
                                        .m_110677_(RenderType.f_110155_)
                                        .m_110691_(false);
                        return RenderType.m_173215_(
                                "block_translucent_cull_custom_texture",
                                DefaultVertexFormat.f_85811_,
                                VertexFormat.Mode.QUADS,
                                256,
                                true,
                                true,
                                multiPhaseParameters);
                    });

    public static ResourceLocation asResource(int texture){
        // Texture id 5 becomes owleaf_playback:dynamic_texture_5, so the same id always maps to
        // the same location.
        return ResourceLocation.m_214293_("owleaf_playback", "dynamic_texture_" + texture);
    }

    public static void registerTexture(ResourceLocation identifier, AbstractTexture texture) {
        // Registration and removal both go through the object returned by m_91097_. A location
        // should be unregistered with the same identifier it was registered under.
        Minecraft.m_91087_().m_91097_().m_118495_(identifier, texture);
    }

    public static void unregisterTexture(ResourceLocation identifier) {
        Minecraft.m_91087_().m_91097_().m_118513_(identifier);
    }

    public static float deltaFrames() {
        // Returns a fixed 1.0 whenever m_91104_ reports true, otherwise the value from m_91296_.
        return Minecraft.m_91087_().m_91104_() ? 1.0F : Minecraft.m_91087_().m_91296_();
    }
}
