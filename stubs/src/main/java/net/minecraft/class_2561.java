// Stand-in for Minecraft's Text: literal, or translated through the mods' lang files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    public static final Map<String, String> LANG = new HashMap<>();
    final String text;
    final boolean translatable;

    class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_30163(String text) {
        return method_43470(text);
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    public static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /**
     * Gives the translated or literal string, whereas Minecraft's Text toString gives a debug
     * form.
     */
    public String toString() {
        return translatable ? LANG.getOrDefault(text, text) : text;
    }
}
