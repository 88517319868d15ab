/*
 * A mixin that adds the stats behind IPlayerEntityExt to the player class, keyed by the string ids
 * in ModStats. Setters clamp each integer to its range and ignore unknown ids. Getters return
 * false or 0 for unknown ids. Spark, stamina and paralyzed are written to and read from the
 * player's NBT after the vanilla save and load finish. spark_reg and spark_deg are not saved, so
 * they restart at 100 and 20 whenever the player object is rebuilt.
 */
package id_rv.planeswalkers.mixin;

import id_rv.planeswalkers.nbt.IPlayerEntityExt;
import id_rv.planeswalkers.util.ModStats;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEntityMixin implements IPlayerEntityExt {

    @Unique
    public boolean spark = false;
    @Unique
    public int stamina = ModStats.STAMINA_MAX;
    @Unique
    public int spark_reg = 100;
    @Unique
    public int spark_deg = 20;
    @Unique
    public boolean paralyzed = false;

    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    public void writeCustomDataToNbt(class_2487 nbt, CallbackInfo callbackInfo){
        nbt.method_10556("spark", spark);
        nbt.method_10569("stamina", stamina);
        nbt.method_10556("paralyzed", paralyzed);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("RETURN"))
    public void readCustomDataFromNbt(class_2487 nbt, CallbackInfo callbackInfo){
        // A missing boolean tag reads as false, so a save without these tags loads as not sparked
        // and not paralyzed.
        spark = nbt.method_10577("spark");
        // The key is checked so that a missing tag keeps the full default instead of reading 0,
        // since 0 stamina paralyzes the player on the next server tick.
        if ( nbt.method_10545("stamina") ){
            stamina = nbt.method_10550("stamina");
        }
        paralyzed = nbt.method_10577("paralyzed");
    }

    @Override
    public void setStatBool(String id, Boolean value) {
        // Only these two ids change anything. The Boolean is unboxed, so passing null for a
        // matching id throws.
        if ( id.equals("paralyzed") ){
            paralyzed = value;
        }
        if ( id.equals("spark") ){
            spark = value;
        }
    }

    @Override
    public void setStatInt(String id, Integer value) {
        if ( id.equals("stamina") ){
            // For example, 105 is stored as 100 and -3 as 0, so callers can add or subtract
            // without bounds checks.
            stamina = Math.min(Math.max(value,0), ModStats.STAMINA_MAX);//empty, max stamina
        }
        if ( id.equals("spark_reg") ){
            spark_reg = Math.min(Math.max(value,0),100);//0 recupero stamina e reset, 100 massimo
        }
        if ( id.equals("spark_deg") ){
            spark_deg = Math.min(Math.max(value,0),20);//0 danno alla stamina e reset, 20 massimo
        }
    }

    @Override
    public boolean getStatBool(String id) {
        if ( id.equals("spark") ){
            return spark;
        }
        if ( id.equals("paralyzed") ){
            return paralyzed;
        }
        // Any id other than spark or paralyzed, including the integer ids, reads as false.
        return false;
    }

    @Override
    public int getStatInt(String id) {
        if ( id.equals("stamina") ){
            return stamina;
        }
        if  ( id.equals("spark_reg") ){
            return spark_reg;
        }
        if  ( id.equals("spark_deg") ){
            return spark_deg;
        }
        // Unknown ids read as 0, which callers that test for 0 would treat as an empty counter.
        return 0;
    }

}
