// Stand-in for Minecraft's PlayerInventory: 36 main slots, then the off hand.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799.EMPTY), field_7544 = new class_2371<>(1, class_1799.EMPTY);

    /**
     * Counts 37 slots; Minecraft's player inventory also has four armor slots.
     */
    public int method_5439() {
        return field_7547.size() + field_7544.size();
    }

    public class_1799 method_5438(int slot) {
        return slot < 36 ? field_7547.get(slot) : field_7544.get(slot - 36);
    }

    public void method_5447(int slot, class_1799 stack) {
        (slot < 36 ? field_7547 : field_7544).set(slot % 36, stack);
    }
}
