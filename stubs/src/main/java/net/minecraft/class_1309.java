// Stand-in for Minecraft's LivingEntity: health, status effects that tick, attributes saved with it.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float health = 20;
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();

    public class_1309(class_1937 world) {
        super(world);
    }

    public void method_6033(float health) {
        // Clamps to 20; Minecraft clamps to the max health attribute.
        this.health = Math.max(0, Math.min(health, 20));
    }

    public boolean method_6092(class_1293 effect) {
        // Keeps the longer duration only; Minecraft's upgrade also weighs amplifier.
        effects.merge(effect.effect, effect, (old, added) -> added.duration > old.duration ? added : old);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a.value().base()));
    }

    protected void method_5652(class_2487 nbt) {
        Map<class_6880<class_1320>, Double> bases = new HashMap<>();
        // Saves only attribute bases; Minecraft also saves health.
        attributes.forEach((attribute, instance) -> bases.put(attribute, instance.base));
        nbt.values.put("attributes", bases);
    }

    @SuppressWarnings("unchecked")
    protected void method_5749(class_2487 nbt) {
        ((Map<class_6880<class_1320>, Double>) nbt.values.getOrDefault("attributes", Map.of())).forEach((attribute, base) -> method_5996(attribute).base = base);
    }

    public void tickEffects() {
        for (class_1293 e : List.copyOf(effects.values())) {
            class_1291 type = e.effect.value();
            if (type.method_5552(e.duration, e.amplifier) && !type.method_5572(this, e.amplifier) || --e.duration <= 0) {
                effects.remove(e.effect, e);
            }
        }
    }
}
