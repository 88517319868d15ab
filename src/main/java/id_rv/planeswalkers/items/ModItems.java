/*
 * Defines the mod's creative tab and six plain items, all registered under the "planeswalkers"
 * namespace as the class initializes, in the order they are declared. initialize() binds the tab
 * to its key and adds a listener that lists the six items. It has to run before the tab is shown.
 * ModBlocks adds its own entries to the same key.
 */
package id_rv.planeswalkers.items;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModItems {

    //custom item group
    public static final class_5321<class_1761> CUSTOM_ITEM_GROUP_KEY = class_5321.method_29179(class_7923.field_44687.method_30517(), class_2960.method_60655("planeswalkers","item_group"));
    /**
     * The icon is given through a supplier, so crystal_skint is not read here; at this point that
     * field is still null, because its initializer runs further down.
     */
    public static final class_1761 CUSTOM_ITEM_GROUP = FabricItemGroup.builder().method_47320(()->new class_1799(ModItems.crystal_skint))
            .method_47321(class_2561.method_43471("Planeswalkers"
            )).method_47324();

    /**
     * Builds the id planeswalkers:<id> and returns what the registry call returns, not the
     * argument, so callers keep the registered instance.
     */
    public static class_1792 register(class_1792 item, String id) {
        class_2960 itemID = class_2960.method_60655("planeswalkers", id);
        class_1792 registeredItem = class_2378.method_10230(class_7923.field_41178, itemID, item);
        return registeredItem;
    }


    /**
     * Each item field registers itself during class initialization with default settings, so
     * touching any static member of ModItems registers all six.
     */
    public static final class_1792 anti_skint = register(
            new class_1792(new class_1792.class_1793()), "anti_skint"
    );
    public static final class_1792 faceted_skint = register(
            new class_1792(new class_1792.class_1793()), "faceted_skint"
    );
    public static final class_1792 crystal_skint = register(
            new class_1792(new class_1792.class_1793()), "crystal_skint"
    );
    public static final class_1792 fragment_skint = register(
            new class_1792(new class_1792.class_1793()), "fragment_skint"
    );
    public static final class_1792 splinter_skint = register(
            new class_1792(new class_1792.class_1793()), "splinter_skint"
    );
    public static final class_1792 grain_skint = register(
            new class_1792(new class_1792.class_1793()), "grain_skint"
    );


    public static void initialize() {
        // Binds the group instance to CUSTOM_ITEM_GROUP_KEY; the entries listeners here and in
        // ModBlocks find the group by that key.
        class_2378.method_39197(class_7923.field_44687, CUSTOM_ITEM_GROUP_KEY, CUSTOM_ITEM_GROUP);

        // The items appear in the tab in this order, after or before ModBlocks' entries depending
        // on which listener registered first.
        ItemGroupEvents.modifyEntriesEvent(CUSTOM_ITEM_GROUP_KEY).register(itemGroup -> {
            itemGroup.method_45421(ModItems.anti_skint);
            itemGroup.method_45421(ModItems.faceted_skint);
            itemGroup.method_45421(ModItems.crystal_skint);
            itemGroup.method_45421(ModItems.fragment_skint);
            itemGroup.method_45421(ModItems.splinter_skint);
            itemGroup.method_45421(ModItems.grain_skint);
        });
    }
}
