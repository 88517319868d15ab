// Stand-in for Minecraft's PlayerEntity: the mixin's target.
package net.minecraft;

public class class_1657 extends class_1309 {
    final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.field_7547.get(0) : inventory.field_7544.get(0);
    }

    public void method_7346() {
        class_310.method_1551().method_1507(null);
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Only custom data is written; Minecraft's also writes position, motion and UUID.
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
