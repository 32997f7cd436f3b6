/*
 * Collects vertex positions as floats in a list, and finishing hands out a copy and empties it.
 * Unlike Minecraft's builder, which packs each vertex into a byte buffer laid out by its format
 * and mode, this one ignores both and keeps positions only.
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's BufferBuilder: keeps the positions of the vertices between begin and
 * end; colours, uvs and normals are dropped.
 */
public class BufferBuilder implements VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.vertices.clear();
    }

    public RenderedBuffer m_231175_() {
        RenderedBuffer buffer = new RenderedBuffer(List.copyOf(this.vertices));
        this.vertices.clear();
        return buffer;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.vertices.add(new Vector3f((float) x, (float) y, (float) z));
        return this;
    }

    @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_7122_(int u, int v) { return this; }
    @Override public VertexConsumer m_7120_(int u, int v) { return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    @Override public void m_5752_() {}
    @Override public void m_7404_(int red, int green, int blue, int alpha) {}
    @Override public void m_141991_() {}

    public record RenderedBuffer(List<Vector3f> vertices) {
        @Override
        public String toString() {
            return this.vertices.stream()
                    .map(v -> "[" + number(v.x()) + " " + number(v.y()) + " " + number(v.z()) + "]")
                    .collect(Collectors.joining(" "));
        }
    }

    public static String number(double value) {
        String text = String.format(java.util.Locale.ROOT, "%.3f", value).replaceAll("\\.?0+$", "");
        return text.equals("-0") ? "0" : text;
    }
}
