// Stand-in for Minecraft's RegistryByteBuf: a byte buffer that carries the registries its values resolve against.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class class_9129 {
    public final RegistryManager registries;
    private final ByteBuffer bytes;

    public class_9129(RegistryManager registries) {
        // This buffer has a fixed capacity of 65536 bytes, whereas Minecraft's buffer grows as
        // needed.
        this(registries, ByteBuffer.allocate(1 << 16));
    }

    public class_9129(RegistryManager registries, byte[] received) {
        this(registries, ByteBuffer.wrap(received));
    }

    private class_9129(RegistryManager registries, ByteBuffer bytes) {
        this.registries = registries;
        this.bytes = bytes;
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        return bytes.getInt();
    }

    public void writeString(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a 4-byte int, unlike Minecraft's VarInt prefix.
        bytes.putInt(utf8.length).put(utf8);
    }

    public String readString() {
        byte[] utf8 = new byte[bytes.getInt()];
        bytes.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes.array(), bytes.position());
    }
}
