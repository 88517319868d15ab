/*
 * Adds planar travel for players who have a "spark" flag and a "stamina" count, both read and
 * written through IPlayerEntityExt. onInitialize registers the network payloads, the server
 * handlers that spend stamina to move a player between worlds, client key and tick hooks, respawn
 * and death hooks, and four operator commands for stats. The client asks the server about its
 * current world and the spark flag, and the server answers with payloads that feed ModWorldManager
 * and WorldWheelScreen. tpToWorld and tpToWorldpos share one pattern: particles at the start
 * point, the move, then particles again at the arrival point.
 */
package id_rv.planeswalkers;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import id_rv.planeswalkers.block.ModBlocks;
import id_rv.planeswalkers.effects.FadingSpark;
import id_rv.planeswalkers.items.ModItems;
import id_rv.planeswalkers.nbt.IPlayerEntityExt;
import id_rv.planeswalkers.util.BlockUtils;
import id_rv.planeswalkers.util.ModStats;
import id_rv.planeswalkers.util.ModWorldManager;
import id_rv.planeswalkers.util.TickController;
import id_rv.planeswalkers.util.WorldWheelScreen;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_161;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2709;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Planeswalkers implements ModInitializer {
	/**
	 * Shared generator for the 15% spark roll on respawn and the random world pick in the death
	 * handler.
	 */
	public static Random rand = new Random();
	public static final String MOD_ID = "planeswalkers";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Registered while the class loads, so the effect exists before onInitialize runs.
	 */
	public static final class_1291 FADING_SPARK = class_2378.method_10230(class_7923.field_41174, class_2960.method_60655(Planeswalkers.MOD_ID, "fading_spark"),
			new FadingSpark());
	public static class_161 BEST_PLACE_A;
	public static class_161 ENDLESS_FOREST_A;
	public static class_161 SOMETHING_WRONG_A;
	public static class_161 VOID_A;
	public static class_161 WARPED_PLACE_A;
	public static class_161 WRONG_PLACE_A;
	/**
	 * Each identifier names one payload channel; BLOCK_WORLD_ID is used by both BlockWorldPayload
	 * and BlockPayload, which are registered in opposite directions.
	 */
	public static final class_2960 TELEPORT_PACKET_ID = class_2960.method_60655(MOD_ID, "teleport");
	public static final class_2960 BLOCK_WORLD_ID = class_2960.method_60655(MOD_ID, "block_world");
	public static final class_2960 GET_STAT_BOOL_ID = class_2960.method_60655(MOD_ID, "get_stat_bool");
	public static final class_2960 GET_STAT_BOOL_C_ID = class_2960.method_60655(MOD_ID, "get_stat_bool_c");
	public static final class_2960 GET_STAT_INT_ID = class_2960.method_60655(MOD_ID, "get_stat_int");
	public static final class_2960 GET_STAT_INT_C_ID = class_2960.method_60655(MOD_ID, "get_stat_int_c");
	public static final class_2960 TO_SPAWN = class_2960.method_60655(MOD_ID, "tp_to_spawn");

	/**
	 * Key of the world used for out-of-world deaths; the death handler never picks it at random.
	 */
	public static final class_5321<class_1937> VOID = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(MOD_ID, "void"));
	/**
	 * World last seen by the client tick hook. It starts null, so the first tick inside a world
	 * always sends a request, and it is read again when the server's reply arrives.
	 */
	private static class_2960 currentWorldId = null;
	/**
	 * Default key G; each press asks the server for the spark flag before the world wheel opens.
	 */
	public static final class_304 OPEN_WORLD_WHEEL_KEY = new class_304(
			"key.planeswalkers.open_world_wheel",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_G,
			"category.planeswalkers.controls"
	);
	/**
	 * Default key H; each press asks the server for a trip to the player's spawn, which costs 20
	 * stamina.
	 */
	public static final class_304 TP_TO_SPAWN = new class_304(
			"key.planeswalkers.tp_to_spawn",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_H,
			"category.planeswalkers.controls"
	);

	/**
	 * Client-to-server request to jump to the world with this identifier; its codec writes just
	 * the identifier.
	 */
	public record WorldPayload(class_2960 world) implements class_8710 {
		public static final class_8710.class_9154<WorldPayload> ID = new class_8710.class_9154<>(TELEPORT_PACKET_ID);
		public static final class_9139<class_9129, WorldPayload> CODEC = class_9139.method_56434(
				class_2960.field_48267, WorldPayload::world,
				WorldPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Client-to-server request for the block that BlockUtils.findBlock picks in the named world.
	 */
	public record BlockWorldPayload(class_2960 world) implements class_8710 {
		public static final class_8710.class_9154<BlockWorldPayload> ID = new class_8710.class_9154<>(BLOCK_WORLD_ID);
		public static final class_9139<class_9129, BlockWorldPayload> CODEC = class_9139.method_56434(
				class_2960.field_48267, BlockWorldPayload::world,
				BlockWorldPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Server-to-client reply carrying one boolean stat value.
	 */
	public record getStatBoolPayload(boolean stat) implements class_8710 {
		public static final class_8710.class_9154<getStatBoolPayload> ID = new class_8710.class_9154<>(GET_STAT_BOOL_ID);
		public static final class_9139<class_9129, getStatBoolPayload> CODEC = class_9139.method_56434(
				class_9135.field_48547, getStatBoolPayload::stat,
				getStatBoolPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Client-to-server query naming the boolean stat to read.
	 */
	public record getStatBoolPayloadC(String stat) implements class_8710 {
		public static final class_8710.class_9154<getStatBoolPayloadC> ID = new class_8710.class_9154<>(GET_STAT_BOOL_C_ID);
		public static final class_9139<class_9129, getStatBoolPayloadC> CODEC = class_9139.method_56434(
				class_9135.field_48554, getStatBoolPayloadC::stat,
				getStatBoolPayloadC::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Server-to-client reply carrying one integer stat value.
	 */
	public record getStatIntPayload(Integer stat) implements class_8710 {
		public static final class_8710.class_9154<getStatIntPayload> ID = new class_8710.class_9154<>(GET_STAT_INT_ID);
		public static final class_9139<class_9129, getStatIntPayload> CODEC = class_9139.method_56434(
				class_9135.field_49675, getStatIntPayload::stat,
				getStatIntPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	public record getStatIntPayloadC(String stat) implements class_8710 {
		public static final class_8710.class_9154<getStatIntPayloadC> ID = new class_8710.class_9154<>(GET_STAT_INT_C_ID);
		public static final class_9139<class_9129, getStatIntPayloadC> CODEC = class_9139.method_56434(
				class_9135.field_48554, getStatIntPayloadC::stat,
				getStatIntPayloadC::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Server-to-client reply to BlockWorldPayload, carrying the block's registry identifier.
	 */
	public record BlockPayload(class_2960 block) implements class_8710 {
		public static final class_8710.class_9154<BlockPayload> ID = new class_8710.class_9154<>(BLOCK_WORLD_ID);
		public static final class_9139<class_9129, BlockPayload> CODEC = class_9139.method_56434(
				class_2960.field_48267, BlockPayload::block,
				BlockPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Client-to-server spawn request; the string field carries nothing the server reads, and the
	 * key handler sends an empty one.
	 */
	public record toSpawnPayload(String idk) implements class_8710 {
		public static final class_8710.class_9154<toSpawnPayload> ID = new class_8710.class_9154<>(TO_SPAWN);
		public static final class_9139<class_9129, toSpawnPayload> CODEC = class_9139.method_56434(
				class_9135.field_48554, toSpawnPayload::idk,
				toSpawnPayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}


	/**
	 * Moves the player to a block found by BlockUtils.findNearestFullBlock in the target world.
	 * Four loops each spawn 1000 particles, two before the move and two after, with offsets of (r
	 * - 0.5) * 2 on each axis, so each particle lands within one block of the player's position on
	 * every axis.
	 */
	public static void tpToWorld(class_1657 player, class_5321<class_1937> world) {
		class_3218 Sworld = (class_3218) player.method_37908();
		class_243 pos = player.method_19538();
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(class_2398.field_11207, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		// Red and green at full and blue at zero give the dust particles one fixed color at scale
		// 1.
		float red = 1.000f;
		float green = 1.000f;
		float blue = 0.000f;
		float scale = 1.0f;

		class_2390 dustParticleEffect = new class_2390(new Vector3f(red, green, blue), scale);
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(dustParticleEffect, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		// Each coordinate calls findNearestFullBlock again, and the world and rotation are kept.
		// The target is the centre of the block's top face: for a block at (10, 64, -3) the player
		// goes to (10.5, 65, -2.5).
		player.method_48105(
				player.method_5682().method_3847(world),
				BlockUtils.findNearestFullBlock(
						player,
						player.method_5682().method_3847(world)).method_10263() + 0.5,
				BlockUtils.findNearestFullBlock(
						player,
						player.method_5682().method_3847(world)).method_10264() + 1,
				BlockUtils.findNearestFullBlock(
						player,
						player.method_5682().method_3847(world)).method_10260() + 0.5,
				EnumSet.of(class_2709.field_12400, class_2709.field_12398, class_2709.field_12403),
				player.method_36454(),
				player.method_36455()
		);

		// Read the world and position again after the move, so the second pair of particle loops
		// plays where the player arrived.
		Sworld = (class_3218) player.method_37908();
		pos = player.method_19538();
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(class_2398.field_11207, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(dustParticleEffect, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}
	}

	/**
	 * Same particle pattern and move as tpToWorld, but the caller supplies the block. The player
	 * stands on the centre of Bpos's top face, one block above it.
	 */
	public static void tpToWorldpos(class_1657 player, class_5321<class_1937> world, class_2338 Bpos) {
		class_3218 Sworld = (class_3218) player.method_37908();
		class_243 pos = player.method_19538();
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(class_2398.field_11207, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		float red = 1.000f;
		float green = 1.000f;
		float blue = 0.000f;
		float scale = 1.0f;

		class_2390 dustParticleEffect = new class_2390(new Vector3f(red, green, blue), scale);
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(dustParticleEffect, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		// Bpos is used as given, with no search, so the caller must pass a block the player can
		// stand on.
		player.method_48105(
				player.method_5682().method_3847(world),
				Bpos.method_10263() + 0.5,
				Bpos.method_10264() + 1,
				Bpos.method_10260() + 0.5,
				EnumSet.of(class_2709.field_12400, class_2709.field_12398, class_2709.field_12403),
				player.method_36454(),
				player.method_36455()
		);

		Sworld = (class_3218) player.method_37908();
		pos = player.method_19538();
		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(class_2398.field_11207, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}

		for(int i = 0; i < 1000; ++i) {
			double offsetX = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetY = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			double offsetZ = (Sworld.field_9229.method_43058() - 0.5) * 2.0;
			Sworld.method_14199(dustParticleEffect, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0.0, 0.0, 0.0, 0.1);
		}
	}

	@Override
	public void onInitialize() {
		// Sets the render layer for ModBlocks.SKINT.
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SKINT, class_1921.method_23577());
		ModBlocks.register();
		ModItems.initialize();
		TickController.register();
		LOGGER.info("Planeswalkers successfully started");
		// Payload types are registered before any receiver or send uses them. The first five are
		// client-to-server and the last three server-to-client.
		PayloadTypeRegistry.playC2S().register(WorldPayload.ID, WorldPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(BlockWorldPayload.ID, BlockWorldPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(getStatBoolPayloadC.ID, getStatBoolPayloadC.CODEC);
		PayloadTypeRegistry.playC2S().register(getStatIntPayloadC.ID, getStatIntPayloadC.CODEC);
		PayloadTypeRegistry.playC2S().register(toSpawnPayload.ID, toSpawnPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(getStatBoolPayload.ID, getStatBoolPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(getStatIntPayload.ID, getStatIntPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(BlockPayload.ID, BlockPayload.CODEC);
		// Replies with the registry identifier of the block that BlockUtils.findBlock returns for
		// the named world. If no world has that key, nothing is sent back.
		ServerPlayNetworking.registerGlobalReceiver(Planeswalkers.BlockWorldPayload.ID, (payload, context) -> {
			// Runs on the server thread, so the world lookup and player access don't happen on the
			// network thread.
			context.server().execute(() -> {
						class_3218 world = context.server().method_3847(class_5321.method_29179(class_7924.field_41223, payload.world));
						if (world != null) {
							ServerPlayNetworking.send(context.player(), new BlockPayload(class_7923.field_41175.method_10221(BlockUtils.findBlock(world))));
						}
					}
			);
		});
		// A world jump costs 20 stamina and needs the spark flag. If the target world doesn't
		// exist, nothing is spent. For example, a player with 35 stamina who has the spark is left
		// with 15 and is moved.
		ServerPlayNetworking.registerGlobalReceiver(Planeswalkers.WorldPayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				class_5321<class_1937> world = class_5321.method_29179(class_7924.field_41223, payload.world);
				if (((IPlayerEntityExt) context.player()).getStatBool("spark") && ((IPlayerEntityExt) context.player()).getStatInt("stamina") >= 20
						&& context.server().method_3847(world) != null) {
					((IPlayerEntityExt) context.player()).setStatInt("stamina", ((IPlayerEntityExt) context.player()).getStatInt("stamina") - 20);
					context.player().method_7346();
					tpToWorld(context.player(), world);
				}
			});
		});
		// Answers any boolean stat query by name; the client reads the reply in the handler
		// registered when the wheel key is pressed.
		ServerPlayNetworking.registerGlobalReceiver(getStatBoolPayloadC.ID, (payload, context) -> {
			context.server().execute(() -> {
				ServerPlayNetworking.send(context.player(), new getStatBoolPayload(((IPlayerEntityExt) context.player()).getStatBool(payload.stat)));
			});
		});
		// Spawn trip for 20 stamina with the spark flag. It uses the player's stored spawn world
		// and position when one is set; otherwise it falls back to a world from the server and a
		// block that BlockUtils.findBlockPos derives there.
		ServerPlayNetworking.registerGlobalReceiver(toSpawnPayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				if (((IPlayerEntityExt) context.player()).getStatBool("spark") && ((IPlayerEntityExt) context.player()).getStatInt("stamina") >= 20) {
					((IPlayerEntityExt) context.player()).setStatInt("stamina", ((IPlayerEntityExt) context.player()).getStatInt("stamina") - 20);
					class_5321<class_1937> world;
					class_2338 pos;
					if (context.player().method_26280() == null) {
						world = context.server().method_30002().method_27983();
						pos = BlockUtils.findBlockPos(context.server().method_30002(), context.server().method_30002().method_43126());
					} else {
						world = context.player().method_26281();
						pos = context.player().method_26280();
					}
					// tpToWorldpos puts the player one block above pos, centred on it.
					tpToWorldpos(context.player(), world, pos);
				}
			});
		});
		KeyBindingHelper.registerKeyBinding(TP_TO_SPAWN);
		KeyBindingHelper.registerKeyBinding(OPEN_WORLD_WHEEL_KEY);
		// Sends one request whenever the client's world identifier differs from currentWorldId.
		// The receiver registered next records that world and the returned block in
		// ModWorldManager.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1687 != null) {
				class_1937 world = client.field_1687;
				class_2960 worldId = world.method_27983().method_29177();
				if (!worldId.equals(currentWorldId)) {
					currentWorldId = worldId;
					ClientPlayNetworking.send(new BlockWorldPayload(currentWorldId));
					ClientPlayNetworking.registerGlobalReceiver(BlockPayload.ID, (payload, context) -> {
						context.client().execute(() -> {
							// currentWorldId is read when the reply is handled, not when the
							// request was sent.
							ModWorldManager.markWorldAsVisited(new ModWorldManager.WorldInfo(currentWorldId, class_7923.field_41175.method_10223(payload.block)));

						});
					});
				}
			}
		});
		// Each while loop runs once for each queued press of its key during the tick.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (Planeswalkers.OPEN_WORLD_WHEEL_KEY.method_1436()) {
				// The screen opens only if the server reports the spark flag as true; a false
				// reply does nothing.
				ClientPlayNetworking.send(new getStatBoolPayloadC("spark"));
				ClientPlayNetworking.registerGlobalReceiver(getStatBoolPayload.ID, (payload, context) -> {
					context.client().execute(() -> {
						if (payload.stat) {
							client.method_1507(new WorldWheelScreen());
						}
					});

				});
			}
			while (Planeswalkers.TP_TO_SPAWN.method_1436()) {
				ClientPlayNetworking.send(new toSpawnPayload(""));
			}
		});
		// On respawn, nextInt(100) gives 0 to 99, and 0 to 14 pass, so there is a 15 in 100 chance
		// to gain the spark and a full STAMINA_MAX of stamina. A failed roll leaves both stats
		// unchanged.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			IPlayerEntityExt PlayerExt = ((IPlayerEntityExt) newPlayer);
			int chance = rand.nextInt(100);
			if (chance <= 14) {
				PlayerExt.setStatBool("spark", true);
				PlayerExt.setStatInt("stamina", ModStats.STAMINA_MAX);
			}
		});
		// With the spark and at least 40 stamina, the death is cancelled by returning false, 40
		// stamina is spent and the player is moved to another world. Otherwise the world wheel
		// list is cleared and the death goes ahead.
		ServerPlayerEvents.ALLOW_DEATH.register((player, damageSource, damageAmount) -> {
			IPlayerEntityExt PlayerExt = ((IPlayerEntityExt) player);
			if (PlayerExt.getStatBool("spark") && PlayerExt.getStatInt("stamina") >= 40) {
				PlayerExt.setStatInt("stamina", PlayerExt.getStatInt("stamina") - 40);
				// getAllWorlds supplies candidate keys for the random pick in the loop below.
				List<class_5321<class_1937>> worlds = getAllWorlds(player);
				class_5321<class_1937> world;
				// Builds a damage source from a registry entry so its type can be compared with
				// the incoming source's type.
				class_1282 outOfWorld = new class_1282(player.method_37908().method_30349()
						.method_30530(class_7924.field_42534)
						.method_40290(class_8111.field_42347));
				// Out-of-world deaths lead to the void; other deaths to a random other world
				if (damageSource.method_48792() == outOfWorld.method_48792()) {
					world = VOID;
				} else {
					// Draws worlds until one differs from the current world and isn't VOID. A
					// player already in the void never passes the first test, so the loop ends
					// through the second branch with the last world drawn.
					while (true) {
						world = worlds.get(rand.nextInt(worlds.size()));
						if (player.method_5682().method_3847(world) != player.method_37908() && world != VOID && player.method_37908() != player.method_5682().method_3847(VOID)) {
							break;
						}
						// Dying in the void puts an anti_skint into the first empty slot
						if (player.method_37908() == player.method_5682().method_3847(VOID)) {
							// Scans inventory slots from index 0 and fills only the first empty
							// one. If every slot is full, no item is given.
							for (int i = 0; i < player.method_31548().method_5439(); i++) {
								class_1799 slotStack = player.method_31548().method_5438(i);
								class_1799 ant = new class_1799(ModItems.anti_skint, 1);
								if (slotStack.method_7960()) {
									player.method_31548().method_5447(i, ant);
									break;
								}
							}
							break;
						}
					}
				}


				// Before the move, the player's state is adjusted, one effect is removed and three
				// effects are added, each with 100 as its second argument.
				player.method_6033(2.0F);
				player.method_5646();
				player.method_6016(class_1294.field_5920);
				player.method_6092(new class_1293(class_1294.field_5907, 100, 255, false, false));
				player.method_6092(new class_1293(class_1294.field_5918, 100, 0, false, false));
				player.method_6092(new class_1293(class_1294.field_5898, 100, 3, false, false));
				tpToWorld(player, world);
				// Returning false cancels the death.
				return false;
			} else {
				// Clears the world wheel list only on a death that goes ahead.
				WorldWheelScreen.clearWorldList();
				return true;
			}
		});
		// Operator command: setStatInt player key value writes any integer stat by name, with no
		// range check. The requires check with level 2 sits on the last argument, so it gates the
		// execute step.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("setStatInt")
					.then(class_2170.method_9244("player", class_2186.method_9305())
							.then(class_2170.method_9244("stringArg", StringArgumentType.string())
									.then(class_2170.method_9244("intArg", IntegerArgumentType.integer())
											.requires(source -> source.method_9259(2))
											.executes(context -> {
												// Get the player argument
												class_1657 player = class_2186.method_9315(context, "player");
												// Get the string and integer arguments
												String stringArg = StringArgumentType.getString(context, "stringArg");
												int intArg = IntegerArgumentType.getInteger(context, "intArg");
												IPlayerEntityExt PlayerExt = (IPlayerEntityExt) player;
												PlayerExt.setStatInt(stringArg, intArg);
												return 1;
											})))));
		});
		// Operator command: setStatBool player key value writes any boolean stat, such as "spark",
		// by name.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("setStatBool")
					.then(class_2170.method_9244("player", class_2186.method_9305())
							.then(class_2170.method_9244("stringArg", StringArgumentType.string())
									.then(class_2170.method_9244("boolArg", BoolArgumentType.bool())
											.requires(source -> source.method_9259(2))
											.executes(context -> {
												// Get the player argument
												class_1657 player = class_2186.method_9315(context, "player");
												// Get the string and boolean arguments
												String stringArg = StringArgumentType.getString(context, "stringArg");
												boolean boolArg = BoolArgumentType.getBool(context, "boolArg");
												IPlayerEntityExt PlayerExt = (IPlayerEntityExt) player;
												PlayerExt.setStatBool(stringArg, boolArg);
												return 1;
											})))));
		});
		// Operator command: getStatInt player key sends the stored integer back to the command's
		// source as text.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("getStatInt")
					.then(class_2170.method_9244("player", class_2186.method_9305())
							.then(class_2170.method_9244("stringArg", StringArgumentType.string())
									.requires(source -> source.method_9259(2))
									.executes(context -> {
										// Get the player argument
										class_1657 player = class_2186.method_9315(context, "player");
										// Get the string argument
										String stringArg = StringArgumentType.getString(context, "stringArg");
										IPlayerEntityExt PlayerExt = (IPlayerEntityExt) player;
										context.getSource().method_9226(() -> class_2561.method_30163(String.valueOf(PlayerExt.getStatInt(stringArg))), false);
										return 1;
									}))));
		});
		// Operator command: getStatBool player key sends the stored boolean back as the text true
		// or false.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("getStatBool")
					.then(class_2170.method_9244("player", class_2186.method_9305())
							.then(class_2170.method_9244("stringArg", StringArgumentType.string())
									.requires(source -> source.method_9259(2))
									.executes(context -> {
										// Get the player argument
										class_1657 player = class_2186.method_9315(context, "player");
										// Get the string argument
										String stringArg = StringArgumentType.getString(context, "stringArg");
										IPlayerEntityExt PlayerExt = (IPlayerEntityExt) player;
										context.getSource().method_9226(() -> class_2561.method_30163(String.valueOf(PlayerExt.getStatBool(stringArg))), false);
										return 1;
									}))));
		});
	}

	/**
	 * Makes one key for each identifier in the server's world registry, in registry order. The
	 * list can include VOID and the player's current world; the death handler filters both out
	 * while it picks.
	 */
	public List<class_5321<class_1937>> getAllWorlds(class_3222 player) {
		class_5455.class_6890 registryManager = player.method_5682().method_30611();
		class_2378<class_1937> worldRegistry = registryManager.method_30530(class_7924.field_41223);
		List<class_5321<class_1937>> worlds = new ArrayList<>();
		for (class_2960 id : worldRegistry.method_10235()) {
			worlds.add(class_5321.method_29179(class_7924.field_41223, id));
		}
		return worlds;
	}
}
