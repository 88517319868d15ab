/*
 * Runs the mod's per-player stat logic at the end of every server tick. The handler is registered
 * with Fabric while endTick initializes, so register() only has to load the class. For each online
 * player the handler may ignite the spark and counts spark_reg down, restoring 5 stamina every 100
 * ticks unless anti_skint is carried. It also handles the VOID world, and it paralyzes, applies
 * field_5901 or releases the player based on stamina. The steps run in a fixed order each tick, so
 * later checks see the stamina changes made earlier in the same tick.
 */
package id_rv.planeswalkers.util;

import id_rv.planeswalkers.Planeswalkers;
import id_rv.planeswalkers.items.ModItems;
import id_rv.planeswalkers.nbt.IPlayerEntityExt;

import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

import org.joml.Vector3f;

import static id_rv.planeswalkers.util.ModStats.PARALYZED;
import static id_rv.planeswalkers.util.ModStats.SPARK;
import static id_rv.planeswalkers.util.ModStats.SPARK_REG;
import static id_rv.planeswalkers.util.ModStats.STAMINA;
import static id_rv.planeswalkers.util.ModStats.STAMINA_MAX;

public class TickController {
    /**
     * One generator is shared by all players and drawn once per unsparked player per tick.
     */
    public static Random rand = new Random();
    public static final ServerTickEvents.EndTick endTick = registerTicker(
            (ServerTickEvents.EndTick) (server) -> {
                for (class_3222 player : server.method_3760().method_14571()) {
                    // Once spark is true this draw is skipped for that player for good. Ignition
                    // refills stamina to the cap.
                    if (!((IPlayerEntityExt) player).getStatBool(SPARK) && rand.nextInt(72000) == 1) {//spark scoppia in media dopo un ora - 72000 ticks
                        ((IPlayerEntityExt) player).setStatBool(SPARK, true);
                        ((IPlayerEntityExt) player).setStatInt(STAMINA, STAMINA_MAX);
                    }
                    ((IPlayerEntityExt) player).setStatInt(SPARK_REG, ((IPlayerEntityExt) player).getStatInt(SPARK_REG)-1);

                    //gestione void
                    if (player.method_37908().method_27983() == Planeswalkers.VOID){
                        // While the value read here is positive it drops by 5 each tick. Only when
                        // it is 0 or below does the 0.5f hit built from the registry entry apply,
                        // once per tick.
                        if (player.method_5669() > 0){
                            player.method_5855(player.method_5669() - 5);
                        }
                        else {
                            player.method_5643(new class_1282(player.method_37908().method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42342)), 0.5f);
                        }
                    }
                    // When spark_reg reaches 0 without anti_skint, it resets to 100 and 5 stamina
                    // is added, so going from 40 to 100 takes 12 cycles, or 1200 ticks. While
                    // anti_skint is carried, spark_reg stays at 0 and no stamina comes back.
                    if (((IPlayerEntityExt) player).getStatInt(SPARK_REG) == 0 && !hasItem(player, ModItems.anti_skint)) {
                        ((IPlayerEntityExt) player).setStatInt(SPARK_REG, 100);//reset
                        ((IPlayerEntityExt) player).setStatInt(STAMINA, ((IPlayerEntityExt) player).getStatInt(STAMINA)+5);//increment stamina
                    }else if (hasItem(player, ModItems.anti_skint) && !((IPlayerEntityExt) player).getStatBool(SPARK)){//give player potion effect
                        // The 2-tick duration is renewed each tick, so the effect stops shortly
                        // after the item is gone. FadingSpark then takes 3 stamina every 20 ticks,
                        // and only unsparked players get it.
                        player.method_6092(new class_1293(class_7923.field_41174.method_47983(Planeswalkers.FADING_SPARK), 2, 0));
                    }
                    //stamina zero o paralisi
                    if (((IPlayerEntityExt) player).getStatInt(STAMINA) == 0 || ((IPlayerEntityExt) player).getStatBool(PARALYZED)){
                        class_3218 world = (class_3218) player.method_37908();

                        // Calcola le componenti casuali della posizione del giocatore
                        class_243 pos = player.method_19538();
                        double offsetX = (world.field_9229.method_43058() - 0.5) * 2; // Valore casuale tra -1 e 1
                        double offsetY = (world.field_9229.method_43058() - 0.5) * 2; // Valore casuale tra -1 e 1
                        double offsetZ = (world.field_9229.method_43058() - 0.5) * 2; // Valore casuale tra -1 e 1

                        // Both particle spawns share the same random offset, so they appear at one
                        // point; each spawns one particle with no spread.
                        world.method_14199(
                                class_2398.field_11207,
                                pos.field_1352 + offsetX,
                                pos.field_1351 + offsetY,
                                pos.field_1350 + offsetZ,
                                1,
                                0.0, 0.0, 0.0, 0.1
                        );
                        float red = 1.0f;           // Rosso puro
                        float green = 1.0f;         // Verde puro
                        float blue = 0.0f;          // Blu nullo
                        float scale = 1.0f;         // Scala della particella
                        class_2390 dustParticleEffect = new class_2390(new Vector3f(red, green, blue), scale);
                        // Spawn della particella gialla
                        world.method_14199(
                                dustParticleEffect,
                                pos.field_1352 + offsetX,
                                pos.field_1351 + offsetY,
                                pos.field_1350 + offsetZ,
                                1,
                                0.0, 0.0, 0.0, 0.1
                        );
                        player.method_37908().method_8406(class_2398.field_28479, player.method_23317(), player.method_23318(), player.method_23321(), 0, 0, 0);
                        ((IPlayerEntityExt) player).setStatBool(PARALYZED, true);
                        // Both effects use amplifier 255 and are reapplied every tick while
                        // paralyzed; the first lasts 2 ticks and the second 40 ticks.
                        player.method_6092(new class_1293( class_1294.field_5909, 2, 255, true, false ));
                        player.method_6092(new class_1293( class_1294.field_38092, 40, 255, true, false ));
                        // Sets this attribute's base to 0; the release branch below restores it to
                        // 0.42.
                        player.method_5996(class_5134.field_23728).method_6192(0);
                        //gestione paralisi, azzero salto e velocita
                        player.method_18800(0,0,0);
                        player.field_6007 = true;
                        player.method_14218(0,0,false,false);
                    }
                    //poison, stamina score <= 40
                    if (((IPlayerEntityExt) player).getStatInt(STAMINA) <= 40){
                        player.method_6092(new class_1293(class_1294.field_5901, 2, 255, false, true));
                    }
                    // A player paralyzed at 0 needs 8 regains of 5, which is 800 ticks, to reach
                    // 40. The paralysis block above has already run this tick before the release.
                    if (((IPlayerEntityExt) player).getStatInt(STAMINA) >= 40 && ((IPlayerEntityExt) player).getStatBool(PARALYZED)){
                        player.method_5996(class_5134.field_23728).method_6192(0.42f);
                        ((IPlayerEntityExt) player).setStatBool(PARALYZED, false);
                        // Only field_5909 is removed here; the 40-tick effect runs out on its own.
                        player.method_6016(class_1294.field_5909);
                    }

                }
            }
    );
    /**
     * Checks both hands, then the field_7547 and field_7544 lists, and returns at the first match.
     * Only item identity is compared, so stack count and other data are ignored.
     */
    public static boolean hasItem(class_3222 player, class_1792 item) {
        for (class_1268 hand : class_1268.values()) {//mano dex e mano sex
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == item) {
                return true;
            }
        }

        for (class_1799 stack : player.method_31548().field_7547) {//inventario normale
            if (stack.method_7909() == item) {
                return true;
            }
        }

        for (class_1799 stack : player.method_31548().field_7544) {//armatura player
            if (stack.method_7909() == item) {
                return true;
            }
        }

        return false;
    }
    /**
     * Each overload registers the handler on the matching Fabric event and returns it unchanged,
     * so a field initializer can register and store it in one step.
     */
    private static ServerTickEvents.EndTick registerTicker(ServerTickEvents.EndTick method) {
        ServerTickEvents.END_SERVER_TICK.register(method);
        return method;
    } private static ServerTickEvents.EndWorldTick registerTicker(ServerTickEvents.EndWorldTick method) {
        ServerTickEvents.END_WORLD_TICK.register(method);
        return method;
    } private static ClientTickEvents.EndTick registerTicker(ClientTickEvents.EndTick method) {
        ClientTickEvents.END_CLIENT_TICK.register(method);
        return method;
    } private static ClientTickEvents.EndWorldTick registerTicker(ClientTickEvents.EndWorldTick method) {
        ClientTickEvents.END_WORLD_TICK.register(method);
        return method;
    }
    /**
     * Calling this loads the class, and loading it is what registers the server handler through
     * endTick's initializer.
     */
    public static void register(){
        Planeswalkers.LOGGER.info("Registering tick controller for planeswalkers");
    }
}
