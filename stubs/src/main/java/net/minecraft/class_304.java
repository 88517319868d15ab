// Stand-in for Minecraft's KeyBinding: counts presses.
package net.minecraft;

public class class_304 {
    public final String key;
    public final int code;
    public int presses;

    /**
     * Ignores type and category, which Minecraft stores.
     */
    public class_304(String key, class_3675.class_307 type, int code, String category) {
        this.key = key;
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
