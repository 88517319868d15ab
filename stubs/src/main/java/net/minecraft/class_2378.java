// Stand-in for Minecraft's Registry: refuses an id twice, keeps one entry for each value.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    final class_5321<? extends class_2378<T>> key;
    final Map<class_2960, T> byId = new LinkedHashMap<>();
    final Map<T, class_2960> ids = new HashMap<>();
    final Map<T, class_6880<T>> entries = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * Never freezes, so registering works at any time, while Minecraft's registries refuse new
     * entries once frozen.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + registry.key);
        }
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    /**
     * Returns the live key set, which callers could change, where Minecraft returns an
     * unmodifiable view.
     */
    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public class_6880<T> method_47983(T value) {
        return entries.computeIfAbsent(value, class_6880::new);
    }

    public class_6880<T> method_40290(class_5321<T> key) {
        T value = byId.get(key.method_29177());
        if (value == null) {
            throw new IllegalStateException("Missing key " + key);
        }
        return method_47983(value);
    }

    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
