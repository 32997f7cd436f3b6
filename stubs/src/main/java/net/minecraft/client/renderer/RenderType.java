/*
 * Each create call returns a new empty render type and discards the name, format and state, which
 * Minecraft's keeps.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

/**
 * Stand-in for Minecraft's RenderType: built from its state, nothing kept.
 */
public class RenderType extends RenderStateShard {
    private RenderType() {}

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType();
    }

    public static final class CompositeState {
        public static Builder m_110628_() {
            return new Builder();
        }

        public static final class Builder {
            public Builder m_173292_(ShaderStateShard shader) { return this; }
            public Builder m_173290_(TextureStateShard texture) { return this; }
            public Builder m_110685_(TransparencyStateShard transparency) { return this; }
            public Builder m_110671_(LightmapStateShard lightmap) { return this; }
            public Builder m_110677_(OverlayStateShard overlay) { return this; }
            public CompositeState m_110691_(boolean outline) { return new CompositeState(); }
        }
    }
}
