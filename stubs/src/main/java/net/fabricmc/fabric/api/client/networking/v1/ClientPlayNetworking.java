// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public interface ClientPlayNetworking {
    static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.playS2C().receivers.putIfAbsent(id.id(), handler) == null;
    }

    static void send(class_8710 payload) {
        PayloadTypeRegistry.playC2S().send(payload);
    }

    @SuppressWarnings("unchecked")
    static void deliver(class_310 client) {
        // Not in Fabric API: queued server packets reach their handlers only when a tick calls
        // this.
        PayloadTypeRegistry.playS2C().deliver((handler, payload) -> ((PlayPayloadHandler<class_8710>) handler).receive(payload, new Context(client)));
    }

    interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    record Context(class_310 client) {
    }
}
