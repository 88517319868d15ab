// Stand-in for Minecraft's DamageTypes.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42342 = class_5321.method_29179(class_7924.field_42534, class_2960.of("drown"));
    class_5321<class_8110> field_42347 = class_5321.method_29179(class_7924.field_42534, class_2960.of("out_of_world"));
}
