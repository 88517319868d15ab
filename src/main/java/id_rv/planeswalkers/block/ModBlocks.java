/*
 * Registers the mod's one block together with an item for it, both under the "planeswalkers"
 * namespace, and lists that item in the mod's custom creative tab through a Fabric entries
 * listener. All of this happens in the static initializer of SKINT. Calling register() forces the
 * class to load, which is what runs that initializer; its log call does nothing more.
 */
package id_rv.planeswalkers.block;

import id_rv.planeswalkers.Planeswalkers;
import id_rv.planeswalkers.block.blocks.SkintBlock;
import id_rv.planeswalkers.items.ModItems;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    /**
     * The settings chain gives every state the value 15 through the lambda and passes 2.5f as a
     * float setting; the returned object is the registry's instance for "skint_block".
     */
    public static final class_2248 SKINT = registerBlock("skint_block", new SkintBlock(class_4970.class_2251.method_9637().method_9626(class_2498.field_27201).method_9631(  (block) -> 15).method_9632(2.5f)), ModItems.CUSTOM_ITEM_GROUP);

    private static class_2248 registerBlock(String name, class_2248 block, class_1761 itemGroup){
        // The item is registered before the block, and each call builds a fresh settings object
        // for it.
        registerItem(name, new class_1747(block, new class_1792.class_1793()), itemGroup);
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("planeswalkers", name), block);
    }

    private static class_1792 registerItem(String id, class_1792 item, class_1761 itemGroup) {
        class_1792 returnItem = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("planeswalkers", id), item);
        // Each registered item gets its own listener on the tab key, and that listener appends the
        // item whenever the tab's entries are built.
        ItemGroupEvents.modifyEntriesEvent(ModItems.CUSTOM_ITEM_GROUP_KEY).register((itemGroup1) -> {
            itemGroup1.method_45421(returnItem);
        });
        return returnItem;
    }

    public static void register(){
        Planeswalkers.LOGGER.info("");
    }
}
