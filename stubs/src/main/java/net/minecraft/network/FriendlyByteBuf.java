/*
 * Wraps a netty buffer rather than extending ByteBuf as Minecraft's class does, and its varint and
 * string reads have none of Minecraft's length limits.
 */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Small working replacement for Minecraft's FriendlyByteBuf over a netty buffer: varints and UTF
 * strings are written and read as Minecraft does.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf source() {
        return this.source;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = this.source.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            this.source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.source.writeByte(value);
        return this;
    }

    public String m_130277_() {
        return this.source.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        this.source.writeBytes(bytes);
        return this;
    }

    public byte readByte() { return this.source.readByte(); }
    public boolean readBoolean() { return this.source.readBoolean(); }
    public float readFloat() { return this.source.readFloat(); }
    public long readLong() { return this.source.readLong(); }
    public ByteBuf writeByte(int value) { return this.source.writeByte(value); }
    public ByteBuf writeBoolean(boolean value) { return this.source.writeBoolean(value); }
    public ByteBuf writeShort(int value) { return this.source.writeShort(value); }
    public ByteBuf writeLong(long value) { return this.source.writeLong(value); }
    public ByteBuf writeFloat(float value) { return this.source.writeFloat(value); }
}
