// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public class_1937 world;
    public double x, y, z;
    public float yaw, pitch;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6007;
    public int air = 300, fireTicks;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.server;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public void method_5646() {
        fireTicks = 0;
    }

    /**
     * flags are ignored and the move always succeeds, whereas Minecraft's teleport treats the
     * coordinates as relative when those flags say so.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }
}
