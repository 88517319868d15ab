// Stand-in for Minecraft's MinecraftClient: its player, world, screen and tick.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    static class_310 instance;
    public final MinecraftServer server;
    final Map<class_5321<class_1937>, class_638> worlds = new HashMap<>();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 screen;
    public int mouseX, mouseY;
    class_3222 followed;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the caller's thread; Minecraft's client queues tasks sent from
        // other threads onto its own thread.
        task.run();
    }

    public class_3222 player() {
        return server.method_3760().method_14571().get(0);
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            // Every screen gets a fixed 427 by 240 size, not one taken from a window.
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.field_22793 = new class_327();
            screen.method_25426();
        }
    }

    public List<String> draw() {
        class_332 context = new class_332();
        if (screen != null) {
            screen.method_25394(context, mouseX, mouseY, 0);
        }
        return context.draws;
    }

    public void follow() {
        class_3222 player = player();
        field_1687 = worlds.computeIfAbsent(player.world.method_27983(), class_638::new);
        if (followed != player) {
            field_1724 = new class_746(field_1687);
        }
        followed = player;
    }

    public void tick() {
        server.tick();
        follow();
        ClientPlayNetworking.deliver(this);
        ClientTickEvents.END_WORLD_TICK.handlers.forEach(h -> h.onEndTick(field_1687));
        ClientTickEvents.END_CLIENT_TICK.handlers.forEach(h -> h.onEndTick(this));
    }
}
