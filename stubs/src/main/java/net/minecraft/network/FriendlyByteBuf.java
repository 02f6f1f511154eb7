// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a growing byte buffer with a read index.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writeIndex;
    private int readIndex;

    public void writeBytes(byte[] bytes) {
        if (writeIndex + bytes.length > data.length) data = Arrays.copyOf(data, 2 * (writeIndex + bytes.length));
        System.arraycopy(bytes, 0, data, writeIndex, bytes.length);
        writeIndex += bytes.length;
    }

    public void readBytes(byte[] into) {
        if (into.length > readableBytes()) throw new IndexOutOfBoundsException("readBytes " + into.length + " of " + readableBytes());
        System.arraycopy(data, readIndex, into, 0, into.length);
        readIndex += into.length;
    }

    public int readableBytes() { return writeIndex - readIndex; }
    public void writeInt(int value) { writeBytes(ByteBuffer.allocate(4).putInt(value).array()); }
    public void writeLong(long value) { writeBytes(ByteBuffer.allocate(8).putLong(value).array()); }

    public int readInt() {
        byte[] bytes = new byte[4];
        readBytes(bytes);
        return ByteBuffer.wrap(bytes).getInt();
    }

    public long readLong() {
        byte[] bytes = new byte[8];
        readBytes(bytes);
        return ByteBuffer.wrap(bytes).getLong();
    }

    public void m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeBytes(new byte[] {(byte) (value & 0x7F | 0x80)});
            value >>>= 7;
        }
        writeBytes(new byte[] {(byte) value});
    }

    public int m_130242_() {
        int value = 0;
        byte[] one = new byte[1];
        // Reads until a byte without the high bit, however many; Minecraft's readVarInt throws
        // after five bytes.
        for (int shift = 0; ; shift += 7) {
            readBytes(one);
            value |= (one[0] & 0x7F) << shift;
            if ((one[0] & 0x80) == 0) return value;
        }
    }
}
