// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    public final class_6880<class_1291> effect;
    public final int amplifier;
    public int duration;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    /**
     * ambient and showParticles are ignored here.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
