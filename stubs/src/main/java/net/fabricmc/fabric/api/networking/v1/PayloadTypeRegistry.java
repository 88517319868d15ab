// Stand-in for Fabric API's PayloadTypeRegistry: one direction's codecs, receivers and queued packets.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PayloadTypeRegistry {
    static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();
    public final Map<class_2960, Object> receivers = new HashMap<>();
    final List<class_9129> queue = new ArrayList<>();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // Registering an id twice silently replaces the codec here, whereas Fabric API rejects a
        // duplicate registration.
        codecs.put(id.id(), codec);
    }

    @SuppressWarnings("unchecked")
    public void send(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered");
        }
        class_9129 buf = new class_9129();
        class_2960.field_48267.encode(buf, id);
        codec.encode(buf, payload);
        // Encoded packets wait in this queue until deliver decodes them; nothing is sent over a
        // connection.
        queue.add(buf);
    }

    public void deliver(BiConsumer<Object, class_8710> receive) {
        List<class_9129> packets = List.copyOf(queue);
        queue.clear();
        for (class_9129 buf : packets) {
            buf.bytes.flip();
            class_2960 id = class_2960.field_48267.decode(buf);
            class_8710 payload = codecs.get(id).decode(buf);
            if (receivers.containsKey(id)) {
                receive.accept(receivers.get(id), payload);
            }
        }
    }
}
