// Stand-in for Minecraft's integrated server: its worlds, players, commands and tick.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class MinecraftServer {
    public final class_5455.class_6890 registries = new class_5455.class_6890();
    public final class_2378<class_1937> worlds = registries.add(new class_2378<>(class_7924.field_41223));
    final class_3324 players = new class_3324();
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public MinecraftServer() throws Exception {
        class_2378<class_8110> damageTypes = registries.add(new class_2378<>(class_7924.field_42534));
        for (String id : "generic drown out_of_world".split(" ")) {
            class_2378.method_10230(damageTypes, class_2960.of(id), new class_8110());
        }
        addWorld("overworld", "bedrock stone stone dirt grass_block");
        addWorld("the_nether", "bedrock netherrack netherrack netherrack");
        addWorld("the_end", "end_stone end_stone end_stone");
        for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
            Path data = url.getProtocol().equals("jar") ? FileSystems.newFileSystem(url.toURI(), Map.of()).getPath("data") : Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().matches(".*/dimension/[^/]+\\.json")).toList()) {
                    StringBuilder layers = new StringBuilder();
                    for (JsonElement layer : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("generator").getAsJsonObject("settings").getAsJsonArray("layers")) {
                        JsonObject l = layer.getAsJsonObject();
                        layers.append((l.get("block").getAsString() + " ").repeat(l.get("height").getAsInt()));
                    }
                    addWorld(data.relativize(file).getName(0) + ":" + file.getFileName().toString().replace(".json", ""), layers.toString());
                }
            }
        }
        // Fabric hands these listeners a registry-access object, but this stub passes null for it
        // and always reports the integrated environment.
        CommandRegistrationCallback.EVENT.handlers.forEach(h -> h.register(commands, null, class_2170.class_5364.INTEGRATED));
    }

    void addWorld(String id, String layers) {
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.of(id));
        class_2378.method_10230(worlds, key.method_29177(), new class_3218(this, key, Arrays.stream(layers.trim().split(" +")).map(class_2246::get).toList()));
    }

    public class_3324 method_3760() {
        return players;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return (class_3218) worlds.method_10223(key.method_29177());
    }

    public class_3218 method_30002() {
        return method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.of("overworld")));
    }

    public class_5455.class_6890 method_30611() {
        return registries;
    }

    /**
     * Runs the task at once on the calling thread, whereas Minecraft queues it to run on the
     * server thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public class_3222 join(String name, class_3218 world, class_2338 pos) {
        class_3222 player = new class_3222(world, name);
        player.method_48105(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, Set.of(), 0, 0);
        players.method_14571().removeIf(p -> p.name.equals(name));
        players.method_14571().add(player);
        return player;
    }

    public void tick() {
        for (class_3222 player : List.copyOf(players.method_14571())) {
            if (player.dead) {
                class_3218 world = player.spawnPoint == null ? method_30002() : method_3847(player.spawnWorld);
                class_3222 respawned = join(player.name, world, player.spawnPoint == null ? world.method_43126() : player.spawnPoint);
                // Passes false for the alive flag on every respawn, whereas Fabric passes true
                // when a player returns from the End.
                ServerPlayerEvents.AFTER_RESPAWN.handlers.forEach(h -> h.afterRespawn(player, respawned, false));
            }
        }
        ServerPlayNetworking.deliver(this, players.method_14571().get(0));
        players.method_14571().forEach(class_1309::tickEffects);
        for (class_1937 world : worlds) {
            ServerTickEvents.END_WORLD_TICK.handlers.forEach(h -> h.onEndTick((class_3218) world));
        }
        ServerTickEvents.END_SERVER_TICK.handlers.forEach(h -> h.onEndTick(this));
    }
}
