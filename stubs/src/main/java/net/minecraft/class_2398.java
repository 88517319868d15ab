// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public interface class_2398 {
    class_2400 field_11207 = new class_2400(), field_28479 = new class_2400();
}
