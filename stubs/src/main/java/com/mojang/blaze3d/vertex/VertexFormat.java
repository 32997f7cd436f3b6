package com.mojang.blaze3d.vertex;

/**
 * Stand-in for Minecraft's VertexFormat: a name and the draw modes.
 */
public record VertexFormat(String name) {
    public enum Mode { QUADS }
}
