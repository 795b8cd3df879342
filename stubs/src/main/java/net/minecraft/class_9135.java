// Stand-in for Minecraft's PacketCodecs: booleans, var-ints, strings and lists.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.of(class_9135::writeVarInt, class_9135::readVarInt);
    /** STRING: its UTF-8 length, then the bytes. */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.of(
            (buf, text) -> {
                // Any length is written and read in this stub, while Minecraft's STRING codec caps
                // strings at 32767 characters and throws on longer ones when encoding or decoding.
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                writeVarInt(buf, bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> buf.readCharSequence(readVarInt(buf), StandardCharsets.UTF_8).toString());

    /** A UUID that may be null: whether there is one, then its two halves. */
    public static final class_9139<ByteBuf, UUID> OPTIONAL_UUID = class_9139.of(
            (buf, uuid) -> {
                buf.writeBoolean(uuid != null);
                if (uuid != null) {
                    buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
                }
            },
            buf -> buf.readBoolean() ? new UUID(buf.readLong(), buf.readLong()) : null);

    /** toList: the count, then each element. */
    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of(
                (buf, list) -> {
                    writeVarInt(buf, list.size());
                    list.forEach(element -> codec.encode(buf, element));
                },
                buf -> {
                    int size = readVarInt(buf);
                    List<V> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(codec.decode(buf));
                    }
                    return list;
                });
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
            if (shift >= 28) {
                throw new IllegalArgumentException("VarInt too big");
            }
        }
    }
}
