// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public interface class_7924 {
    class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry("dimension");
    class_5321<class_2378<class_8110>> field_42534 = class_5321.ofRegistry("damage_type");
}
