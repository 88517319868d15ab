// Stand-in for Minecraft's ServerPlayerEntity: damage, death and its spawn point.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class class_3222 extends class_1657 {
    public final String name;
    public class_2338 spawnPoint;
    public class_5321<class_1937> spawnWorld;
    public boolean dead, jumping, sneaking;
    public float sideways, forward;

    public class_3222(class_3218 world, String name) {
        super(world);
        this.name = name;
    }

    public class_2338 method_26280() {
        return spawnPoint;
    }

    public class_5321<class_1937> method_26281() {
        return spawnWorld;
    }

    public void method_14218(float sideways, float forward, boolean jumping, boolean sneaking) {
        this.sideways = sideways;
        this.forward = forward;
        this.jumping = jumping;
        this.sneaking = sneaking;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (dead) {
            return false;
        }
        // Damage skips the armor and invulnerability checks that Minecraft applies.
        method_6033(health - amount);
        if (health <= 0) {
            dead = ServerPlayerEvents.ALLOW_DEATH.handlers.stream().allMatch(h -> h.allowDeath(this, source, amount));
        }
        return true;
    }
}
