package com.mojang.blaze3d.vertex;

/**
 * Stand-in for Minecraft's DefaultVertexFormat: the formats the mod names.
 */
public class DefaultVertexFormat {
    public static final VertexFormat f_85811_ = new VertexFormat("BLOCK");
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX");
    public static final VertexFormat f_85819_ = new VertexFormat("POSITION_COLOR_TEX");
}
