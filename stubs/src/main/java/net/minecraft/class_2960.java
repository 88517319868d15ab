// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static final class_9139<class_9129, class_2960> field_48267 = class_9139.method_56434(class_9135.field_48554, class_2960::toString, class_2960::of);

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /**
     * Accepts any characters; Minecraft's Identifier rejects invalid ones.
     */
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String toString() {
        return namespace + ":" + path;
    }
}
