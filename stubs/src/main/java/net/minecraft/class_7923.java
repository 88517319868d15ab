// Stand-in for Minecraft's Registries.
package net.minecraft;

public interface class_7923 {
    class_2378<class_1291> field_41174 = new class_2378<>(class_5321.ofRegistry("mob_effect"));
    class_2378<class_2248> field_41175 = new class_2378<>(class_5321.ofRegistry("block"));
    class_2378<class_1792> field_41178 = new class_2378<>(class_5321.ofRegistry("item"));
    class_2378<class_1761> field_44687 = new class_2378<>(class_5321.ofRegistry("item_group"));
}
