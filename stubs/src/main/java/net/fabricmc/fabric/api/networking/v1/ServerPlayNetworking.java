// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayNetworking {
    static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.playC2S().receivers.putIfAbsent(id.id(), handler) == null;
    }

    static void send(class_3222 player, class_8710 payload) {
        // Ignores player; each payload joins one shared queue, unlike Fabric API, which sends to
        // that player alone.
        PayloadTypeRegistry.playS2C().send(payload);
    }

    @SuppressWarnings("unchecked")
    static void deliver(MinecraftServer server, class_3222 player) {
        PayloadTypeRegistry.playC2S().deliver((handler, payload) -> ((PlayPayloadHandler<class_8710>) handler).receive(payload, new Context(server, player)));
    }

    interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    record Context(MinecraftServer server, class_3222 player) {
    }
}
