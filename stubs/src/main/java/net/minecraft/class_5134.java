// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public interface class_5134 {
    class_6880<class_1320> field_23728 = new class_6880<>(new class_1320(0.42));
}
