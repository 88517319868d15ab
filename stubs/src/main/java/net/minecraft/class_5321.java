// Stand-in for Minecraft's RegistryKey: one instance for each registry and id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5321<T> {
    static final Map<String, class_5321<?>> KEYS = new HashMap<>();
    final class_2960 registry, value;

    class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        return (class_5321<T>) KEYS.computeIfAbsent(registry + " " + value, k -> new class_5321<>(registry, value));
    }

    public static <T> class_5321<class_2378<T>> ofRegistry(String name) {
        return of(class_2960.of("root"), class_2960.of(name));
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return of(registry.value, value);
    }

    public class_2960 method_29177() {
        return value;
    }

    public String toString() {
        // Omits the ResourceKey prefix that Minecraft's toString puts before the brackets.
        return "[" + registry + " / " + value + "]";
    }
}
