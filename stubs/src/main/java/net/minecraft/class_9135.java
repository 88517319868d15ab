// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

public interface class_9135 {
    class_9139<class_9129, Boolean> field_48547 = class_9139.of((b, v) -> b.bytes.put((byte) (v ? 1 : 0)), b -> b.bytes.get() != 0);
    class_9139<class_9129, Integer> field_49675 = class_9139.of((b, v) -> b.bytes.putInt(v), b -> b.bytes.getInt());
    /**
     * Length is a four-byte int, not the VarInt Minecraft writes.
     */
    class_9139<class_9129, String> field_48554 = class_9139.of((b, v) -> b.bytes.putInt(v.getBytes(UTF_8).length).put(v.getBytes(UTF_8)), b -> {
        byte[] text = new byte[b.bytes.getInt()];
        b.bytes.get(text);
        return new String(text, UTF_8);
    });
}
