/*
 * Drives the mod end to end: each test launches a client, takes its server and joins a fresh
 * player in the overworld. It then feeds text lines through Main.run for commands, ticks, damage,
 * key presses and clicks. Assertions read several things: the player's stats through the
 * IPlayerEntityExt cast, its effects, attributes and world, the visited-world list and what the
 * client draws. The random sources of TickController and Planeswalkers are static, so freshPlayer
 * resets them before every test, and a test may swap in fixed(n) to force a branch. Every helper
 * relies on the server and player that freshPlayer sets, so it must run first.
 */
package id_rv.planeswalkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import id_rv.planeswalkers.block.ModBlocks;
import id_rv.planeswalkers.items.ModItems;
import id_rv.planeswalkers.nbt.IPlayerEntityExt;
import id_rv.planeswalkers.util.ModWorldManager;
import id_rv.planeswalkers.util.TickController;
import id_rv.planeswalkers.util.WorldWheelScreen;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the mod as the game does: started by the stand-in loader (the Java agent), then driven tick by tick.
class PlaneswalkersTest {
    /**
     * Static but reassigned by freshPlayer before each test, from Main.launch and that client's
     * server.
     */
    static class_310 client;
    static MinecraftServer server;
    /**
     * player and stats are one object seen under two types, and join rebinds both. After a death
     * and respawn they still point at the old player, which is why those tests read
     * client.player() for the new one.
     */
    class_3222 player;
    IPlayerEntityExt stats;

    /**
     * Order matters here. The static random sources are reset first, because the spark and respawn
     * tests replace them. Next the screen is closed and the mouse put at 0,0. A first player then
     * runs three ticks, the visited-world list is emptied, and only after that does the test's own
     * player join the overworld, so each test starts with that list empty.
     */
    @BeforeEach
    void freshPlayer() throws Exception {
        client = Main.launch();
        server = client.server;
        TickController.rand = fixed(0);
        Planeswalkers.rand = new Random();
        client.method_1507(null);
        client.mouseX = client.mouseY = 0;
        join(server.method_30002());
        run("tick 3");
        WorldWheelScreen.clearWorldList();
        join(server.method_30002());
    }

    /**
     * Only nextInt(int) is overridden, so every bounded draw returns value whatever the bound;
     * fixed(14).nextInt(100) gives 14. Other Random methods still give varying results.
     */
    static Random fixed(int value) {
        return new Random() {
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    /**
     * Spawns at the position world.method_43126() returns and rebinds both player and stats to the
     * new object.
     */
    void join(class_3218 world) {
        player = server.join("Player", world, world.method_43126());
        stats = (IPlayerEntityExt) player;
    }

    /**
     * Looks up a loaded world by id under the class_7924.field_41223 registry key, as in
     * world("the_end") or world("planeswalkers:void").
     */
    static class_3218 world(String id) {
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.of(id)));
    }

    /**
     * Each line goes through Main.run in order and the replies are joined with newlines, so
     * run("tick 1") returns only that line's reply, such as "1 ticks".
     */
    static String run(String... lines) {
        return Arrays.stream(lines).map(Main::run).collect(Collectors.joining("\n"));
    }

    /**
     * Matches on the registry path only, ignoring the namespace. Only effects still present in the
     * map count, so an expired effect reads false.
     */
    boolean has(class_3222 p, String effect) {
        return p.effects.keySet().stream().anyMatch(e -> class_7923.field_41174.method_10221(e.value()).path().equals(effect));
    }

    // The start, the registries and the commands

    @Test
    void startsFromItsEntrypointAndRegistersItsContent() {
        assertSame(ModBlocks.SKINT, class_7923.field_41175.method_10223(class_2960.method_60655("planeswalkers", "skint_block")));
        assertEquals(class_2960.method_60655("planeswalkers", "fading_spark"), class_7923.field_41174.method_10221(Planeswalkers.FADING_SPARK));
        assertSame(ModItems.CUSTOM_ITEM_GROUP, class_7923.field_44687.method_10223(ModItems.CUSTOM_ITEM_GROUP_KEY.method_29177()));
        // The item group as run("creative") prints it, in insertion order; adding or reordering
        // entries changes this string.
        assertEquals("Planeswalkers (icon planeswalkers:crystal_skint): [1 planeswalkers:skint_block, 1 planeswalkers:anti_skint, 1 planeswalkers:faceted_skint, "
                + "1 planeswalkers:crystal_skint, 1 planeswalkers:fragment_skint, 1 planeswalkers:splinter_skint, 1 planeswalkers:grain_skint]", run("creative"));
        assertInstanceOf(IPlayerEntityExt.class, player);
    }

    @Test
    void commandsSetAndReadStatsWithStaminaHeldTo0To100() {
        // Stamina is held to 0..100: 150 reads back as 100, and below, -5 reads back as 0, rather
        // than either being rejected.
        run("/setStatInt Player stamina 150", "/setStatBool Player spark true");
        assertEquals("100", run("/getStatInt Player stamina"));
        assertEquals("true", run("/getStatBool Player spark"));
        run("/setStatInt Player stamina -5");
        assertEquals("0", run("/getStatInt Player stamina"));
    }

    @Test
    void commandsRefuseLowPermissionUnknownPlayersAndBadValues() {
        // A source built with 1 as its second argument is refused with the unknown-command
        // message, not a permission message. Stamina keeps its starting 100.
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
                () -> server.commands.execute("setStatInt Player stamina 5", new class_2168(server, 1, line -> {})));
        assertEquals("Unknown or incomplete command", refused.getMessage());
        assertEquals(100, stats.getStatInt("stamina"));
        // These failures come back as reply text from run, not as thrown exceptions.
        assertEquals("No player was found", run("/getStatInt Nobody stamina"));
        assertEquals("Invalid integer 'abc'", run("/setStatInt Player stamina abc"));
        assertEquals("Invalid bool, expected true or false but found 'yes'", run("/setStatBool Player spark yes"));
    }

    @Test
    void skintBlockOutlineIsItsSmallBox() {
        // A centred box half a block wide and half a block tall: x and z run from 0.25 to 0.75, y
        // from 0 to 0.5. The call with null world and position shows the shape needs neither.
        assertEquals(new class_265(.25, 0, .25, .75, .5, .75), ModBlocks.SKINT.method_9530(ModBlocks.SKINT.method_9564(), null, null, null));
    }

    // The server tick: stamina, the anti_skint, paralysis and the void

    @Test
    void staminaRegeneratesBy5Every100TicksUpTo100() {
        // Regeneration is on a 100-tick beat: 99 ticks leave 30, the 100th adds 5 to give 35, and
        // from 98 the next step caps at 100 instead of reaching 103.
        stats.setStatInt("stamina", 30);
        run("tick 99");
        assertEquals(30, stats.getStatInt("stamina"));
        run("tick 1");
        assertEquals(35, stats.getStatInt("stamina"));
        stats.setStatInt("stamina", 98);
        run("tick 100");
        assertEquals(100, stats.getStatInt("stamina"));
    }

    @Test
    void sparkIgnitesOneTickIn72000() {
        // freshPlayer sets TickController.rand to fixed(0). Here fixed(1) makes every draw return
        // 1, and the test expects that to ignite the spark and refill stamina to 100 within one
        // tick.
        TickController.rand = fixed(1);
        stats.setStatInt("stamina", 10);
        run("tick 1");
        assertTrue(stats.getStatBool("spark"));
        assertEquals(100, stats.getStatInt("stamina"));
    }

    @Test
    void heldAntiSkintStopsRegenerationAndFadingSparkDrains3Every20Ticks() {
        // Slot 36 holds the anti_skint. Over 101 ticks stamina goes from 50 to 35: five drains of
        // 3 remove 15, and no +5 regeneration is added.
        player.method_31548().method_5447(36, new class_1799(ModItems.anti_skint));
        stats.setStatInt("stamina", 50);
        run("tick 101");
        assertTrue(player.effects.containsKey(class_7923.field_41174.method_47983(Planeswalkers.FADING_SPARK)));
        assertEquals(35, stats.getStatInt("stamina"));
    }

    @Test
    void paralysisAtZeroStaminaLiftsAt40() {
        // At 0 stamina one tick sets paralysis, adds slowness and darkness, and sets the
        // class_5134.field_23728 attribute base to 0.
        stats.setStatInt("stamina", 0);
        run("tick 1");
        assertTrue(stats.getStatBool("paralyzed"));
        assertTrue(has(player, "slowness") && has(player, "darkness"));
        assertEquals(0, player.method_5996(class_5134.field_23728).base);
        // 39 keeps paralysis, so it lifts only at 40, not as soon as stamina rises above 0.
        stats.setStatInt("stamina", 39);
        run("tick 1");
        assertTrue(stats.getStatBool("paralyzed"));
        stats.setStatInt("stamina", 40);
        run("tick 1");
        assertFalse(stats.getStatBool("paralyzed") || has(player, "slowness"));
        // 0.42f widens to a double for this assertEquals, so base must hold exactly the float
        // value 0.42f, not the double 0.42.
        assertEquals(0.42f, player.method_5996(class_5134.field_23728).base);
    }

    @Test
    void miningFatigueAt40StaminaAndBelow() {
        // 41 gives no mining fatigue and 40 does, so the bound of 40 is inclusive.
        stats.setStatInt("stamina", 41);
        run("tick 1");
        assertFalse(has(player, "mining_fatigue"));
        stats.setStatInt("stamina", 40);
        run("tick 1");
        assertTrue(has(player, "mining_fatigue"));
    }

    @Test
    void voidTakes5AirATickThenDrowns() {
        // In the void the test expects air at 0 after 60 ticks with health still 20, and 1 health
        // lost within the next 2 ticks.
        join(world("planeswalkers:void"));
        run("tick 60");
        assertEquals(0, player.air);
        assertEquals(20, player.health);
        run("tick 2");
        assertEquals(19, player.health);
    }

    // Death: escaped with a spark, or a respawn

    @Test
    void deathWithSparkIsEscapedIntoAnotherWorld() {
        stats.setStatBool("spark", true);
        // Wither is applied first so the test can show that the escape removes it.
        player.method_6092(new class_1293(class_1294.field_5920, 100, 0));
        // With the spark, a lethal hit is cancelled. The player stays alive in a world that is
        // neither the overworld nor the void, left with 60 stamina, 2 health and the three
        // protective effects.
        run("hurt generic 100");
        assertFalse(player.dead);
        assertNotEquals(server.method_30002(), player.world);
        assertNotEquals(world("planeswalkers:void"), player.world);
        assertEquals(60, stats.getStatInt("stamina"));
        assertEquals(2, player.health);
        assertTrue(has(player, "resistance") && has(player, "fire_resistance") && has(player, "absorption") && !has(player, "wither"));
    }

    @Test
    void outOfWorldDeathLeadsToTheVoidAndDeathThereGivesAnAntiSkint() {
        stats.setStatBool("spark", true);
        // out_of_world damage sends an escaping player into the void instead of another world.
        run("hurt out_of_world 100");
        assertSame(world("planeswalkers:void"), player.world);
        // Slot 0 already holds a grain_skint, so dying in the void is expected to leave the
        // anti_skint in slot 1.
        player.method_31548().method_5447(0, new class_1799(ModItems.grain_skint));
        run("hurt generic 100");
        assertSame(ModItems.anti_skint, player.method_31548().method_5438(1).method_7909());
    }

    @Test
    void deathWithoutSparkOrUnder40StaminaClearsVisitedWorldsAndRespawns() {
        stats.setStatBool("spark", true);
        // A spark alone is not enough: at 39 stamina the death goes ahead. The visited list is
        // cleared, and the respawned player is a new object with 20 health in the overworld.
        stats.setStatInt("stamina", 39);
        ModWorldManager.markWorldAsVisited(new ModWorldManager.WorldInfo(class_2960.of("the_end"), null));
        run("hurt generic 100", "tick 1");
        assertTrue(ModWorldManager.getVisitedWorlds().isEmpty());
        assertNotSame(player, client.player());
        assertEquals(20, client.player().health);
        assertSame(server.method_30002(), client.player().world);
    }

    @Test
    void respawnGivesASparkIn15CasesOf100() {
        // fixed(14) gives a spark and fixed(15) does not, so draws 0 to 14 grant it, which is 15
        // values. A granted spark also comes with 100 stamina.
        Planeswalkers.rand = fixed(14);
        run("hurt generic 100", "tick 1");
        assertTrue(((IPlayerEntityExt) client.player()).getStatBool("spark"));
        assertEquals(100, ((IPlayerEntityExt) client.player()).getStatInt("stamina"));
        Planeswalkers.rand = fixed(15);
        // The first player died, so a new one joins before the second death.
        join(server.method_30002());
        run("hurt generic 100", "tick 1");
        assertFalse(((IPlayerEntityExt) client.player()).getStatBool("spark"));
    }

    @Test
    void sparkStaminaAndParalysisAreSavedAndLoadedWithThePlayer() {
        stats.setStatBool("spark", true);
        stats.setStatInt("stamina", 0);
        // One tick at 0 stamina sets paralysis, then the command sets 10 before the rejoin. The
        // reloaded player must keep spark, paralysis and 10 exactly as saved.
        run("tick 1", "/setStatInt Player stamina 10", "rejoin");
        IPlayerEntityExt loaded = (IPlayerEntityExt) client.player();
        assertTrue(loaded.getStatBool("spark") && loaded.getStatBool("paralyzed"));
        assertEquals(10, loaded.getStatInt("stamina"));
        // Reaching 40 after the reload lifts paralysis and restores the attribute base of 0.42f,
        // so the loaded flag and the saved attribute still work together.
        run("/setStatInt Player stamina 40", "tick 1");
        assertEquals(0.42f, client.player().method_5996(class_5134.field_23728).base);
        // A player read from empty NBT, as from a save without these stats, gets the stamina
        // default of 100.
        class_3222 fromAnOlderSave = new class_3222(server.method_30002(), "Player");
        fromAnOlderSave.method_5651(new class_2487());
        assertEquals(100, ((IPlayerEntityExt) fromAnOlderSave).getStatInt("stamina"));
    }

    // The client: visited worlds, the world wheel (G) and the walk to spawn (H)

    @Test
    void worldThePlayerIsInIsMarkedVisitedWithItsPrimaryBlock() {
        // After three ticks in the nether it is the first visited entry, recorded with netherrack
        // as its primary block.
        join(world("the_nether"));
        run("tick 3");
        ModWorldManager.WorldInfo visited = ModWorldManager.getVisitedWorlds().get(0);
        assertEquals(class_2960.of("the_nether"), visited.getWorldId());
        assertEquals("netherrack", class_7923.field_41175.method_10221(visited.getPrimaryBlock()).path());
    }

    @Test
    void keyGOpensTheWheelOnlyWithASpark() {
        // Without a spark, G leaves no screen open.
        run("key G", "tick 3");
        assertNull(client.screen);
        join(world("the_end"));
        run("tick 3");
        join(server.method_30002());
        stats.setStatBool("spark", true);
        // The end is visited first and the overworld second, and the wheel draws them in that
        // order: end_stone at 273,120 and grass_block at 153,120, under the title at 138,40.
        run("tick 3", "key G", "tick 3");
        assertInstanceOf(WorldWheelScreen.class, client.screen);
        assertEquals(List.of("text \"Choose a world to walk to\" at 138 40", "item minecraft:end_stone at 273 120", "item minecraft:grass_block at 153 120"), client.draw());
    }

    @Test
    void clickOnAnIconWalksThereWithASparkAnd20Stamina() {
        join(world("the_end"));
        run("tick 3");
        join(server.method_30002());
        // Opening the wheel directly skips the G key's spark check, so the click handler's own
        // checks are tested. With no spark at 20 stamina, or with a spark at 19, the player stays
        // put. With a spark at 20 the player walks to the end, spends all 20 and the screen
        // closes.
        client.method_1507(new WorldWheelScreen());
        stats.setStatInt("stamina", 20);
        run("click 273 120", "tick 3");
        assertSame(server.method_30002(), player.world);
        stats.setStatBool("spark", true);
        stats.setStatInt("stamina", 19);
        run("click 273 120", "tick 3");
        assertSame(server.method_30002(), player.world);
        stats.setStatInt("stamina", 20);
        run("click 273 120", "tick 3");
        assertSame(world("the_end"), player.world);
        assertEquals(0, stats.getStatInt("stamina"));
        assertNull(client.screen);
    }

    @Test
    void keyHWalksToTheWorldSpawnWithASparkAnd20Stamina() {
        join(world("the_nether"));
        // Without a spark H does nothing. With a spark and 20 stamina the player goes from the
        // nether to the overworld at 0,6,0, and stamina drops to 0.
        run("key H", "tick 3");
        assertSame(world("the_nether"), player.world);
        stats.setStatBool("spark", true);
        stats.setStatInt("stamina", 20);
        run("key H", "tick 3");
        assertSame(server.method_30002(), player.world);
        assertEquals(new class_2338(0, 6, 0), player.method_24515());
        assertEquals(0, stats.getStatInt("stamina"));
    }

    @Test
    void packetsNamingAnUnknownWorldAreIgnored() {
        stats.setStatBool("spark", true);
        // Both payload kinds name a world that does not exist. The tick still replies "1 ticks"
        // and stamina stays 100, so nothing was charged.
        ClientPlayNetworking.send(new Planeswalkers.WorldPayload(class_2960.of("planeswalkers:nowhere")));
        ClientPlayNetworking.send(new Planeswalkers.BlockWorldPayload(class_2960.of("planeswalkers:nowhere")));
        assertEquals("1 ticks", run("tick 1"));
        assertEquals(100, stats.getStatInt("stamina"));
    }

    @Test
    void unregisteredPayloadIsRefused() {
        // The payload's id was never registered, so send is expected to throw
        // IllegalArgumentException.
        class_8710 unknown = () -> new class_8710.class_9154<>(class_2960.of("planeswalkers:unknown"));
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(unknown));
    }
}
