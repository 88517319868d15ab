/*
 * A status effect that acts on players every tick. It counts the player's spark_deg stat down by
 * one, and when it reaches zero it resets it to 20 and removes 3 stamina. Other entities get only
 * the base behaviour.
 */
package id_rv.planeswalkers.effects;

import id_rv.planeswalkers.nbt.IPlayerEntityExt;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

import static id_rv.planeswalkers.util.ModStats.SPARK_DEG;
import static id_rv.planeswalkers.util.ModStats.STAMINA;

public class FadingSpark extends class_1291 {
    public FadingSpark() {
        super(class_4081.field_18271, 0);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // Applica l'effetto ad ogni tick
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657) {
            ((IPlayerEntityExt) entity).setStatInt(SPARK_DEG, ((IPlayerEntityExt) entity).getStatInt(SPARK_DEG)-1);
            if (((IPlayerEntityExt) entity).getStatInt(SPARK_DEG) == 0){//ogni 20 tick toglie stamina
                ((IPlayerEntityExt) entity).setStatInt(SPARK_DEG, 20);
                ((IPlayerEntityExt) entity).setStatInt(STAMINA, ((IPlayerEntityExt) entity).getStatInt(STAMINA)-3);
            }
        }
        // The base result is returned for players too, after the stat update.
        return super.method_5572(entity, amplifier);
    }
}
