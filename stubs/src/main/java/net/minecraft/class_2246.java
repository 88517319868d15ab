// Stand-in for Minecraft's Blocks: those the code names and those the flat worlds are made of.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = add("air"), field_10382 = add("water"), field_10164 = add("lava"), field_10445 = add("cobblestone"),
            field_10543 = add("short_grass"), field_10243 = add("fern"), field_10214 = add("dandelion"), field_10238 = add("poppy");

    static {
        for (String id : "bedrock stone dirt grass_block netherrack end_stone".split(" ")) {
            add(id);
        }
    }

    static class_2248 add(String id) {
        class_2248 block = new class_2248(class_4970.class_2251.method_9637());
        // Every block, water and lava too, gets a block item here, unlike Minecraft.
        class_2378.method_10230(class_7923.field_41178, class_2960.of(id), new class_1747(block, new class_1792.class_1793()));
        return class_2378.method_10230(class_7923.field_41175, class_2960.of(id), block);
    }

    public static class_2248 get(String id) {
        return class_7923.field_41175.method_10223(class_2960.of(id));
    }
}
