// Stand-in for Minecraft's DynamicRegistryManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // A missing key gives null here; Minecraft throws instead.
        return (class_2378<E>) registries.get(key);
    }

    public <T> class_2378<T> add(class_2378<T> registry) {
        registries.put(registry.key, registry);
        return registry;
    }

    public static class class_6890 extends class_5455 {
    }
}
