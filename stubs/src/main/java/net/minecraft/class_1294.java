// Stand-in for Minecraft's StatusEffects: those the code names.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5909 = add("slowness"), field_38092 = add("darkness"), field_5901 = add("mining_fatigue"),
            field_5907 = add("resistance"), field_5918 = add("fire_resistance"), field_5898 = add("absorption"), field_5920 = add("wither");

    static class_6880<class_1291> add(String id) {
        // All share one category and color 0, unlike Minecraft.
        return class_7923.field_41174.method_47983(class_2378.method_10230(class_7923.field_41174, class_2960.of(id), new class_1291(class_4081.field_18271, 0)));
    }
}
