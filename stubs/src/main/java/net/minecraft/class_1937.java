// Stand-in for Minecraft's World: flat layers from y 0 up, air above, and the blocks that code sets.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922 {
    public final class_5819 field_9229 = new class_5819();
    public final MinecraftServer server;
    final class_5321<class_1937> key;
    final List<class_2248> layers;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    public int particles;

    public class_1937(MinecraftServer server, class_5321<class_1937> key, List<class_2248> layers) {
        this.server = server;
        this.key = key;
        this.layers = layers;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5455 method_30349() {
        return server.method_30611();
    }

    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        return blocks.getOrDefault(pos, (y >= 0 && y < layers.size() ? layers.get(y) : class_2246.field_10124).method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Stores any position, even outside build height, and always reports a change; Minecraft
        // refuses out-of-range positions and returns false when nothing changed.
        blocks.put(pos, state);
        return true;
    }

    public class_2338 method_43126() {
        return new class_2338(0, layers.size(), 0);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles++;
    }
}
