// Stand-in for Minecraft's DamageSource.
package net.minecraft;

public record class_1282(class_6880<class_8110> type) {
    public class_8110 method_48792() {
        return type.value();
    }
}
