// Stand-in for Minecraft's client main: launches the game with one player and runs console lines.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Agent;
import net.minecraft.class_1282;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static class_310 client;

    /**
     * Not part of Minecraft: runs the mod entrypoints, then starts a server with one player named
     * Player, only on the first call.
     */
    public static synchronized class_310 launch() throws Exception {
        if (client == null) {
            Agent.launch();
            MinecraftServer server = new MinecraftServer();
            client = new class_310(server);
            server.join("Player", server.method_30002(), server.method_30002().method_43126());
            client.follow();
        }
        return client;
    }

    /**
     * Reads console lines from standard input instead of opening a game window, and ignores the
     * launch arguments that Minecraft's client Main parses.
     */
    public static void main(String[] args) throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String out = run(line);
            if (!out.isEmpty()) {
                System.out.println(out);
            }
        }
    }

    public static String run(String line) {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split(" +");
        MinecraftServer server = client.server;
        class_3222 player = client.player();
        try {
            switch (words[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        client.tick();
                    }
                    out.add(words[1] + " ticks");
                }
                case "key" -> {
                    for (class_304 key : KeyBindingHelper.KEYS) {
                        if (key.code == words[1].toUpperCase().charAt(0)) {
                            key.presses++;
                            out.add("pressed " + key.key);
                        }
                    }
                }
                case "click" -> {
                    client.mouseX = Integer.parseInt(words[1]);
                    client.mouseY = Integer.parseInt(words[2]);
                    out.addAll(client.draw());
                    out.add(client.screen != null && client.screen.method_25402(client.mouseX, client.mouseY, 0) ? "clicked" : "nothing to click");
                }
                case "hurt" -> {
                    class_5321<class_8110> type = class_5321.method_29179(class_7924.field_42534, class_2960.of(words[1]));
                    player.method_5643(new class_1282(server.registries.method_30530(class_7924.field_42534).method_40290(type)), Float.parseFloat(words[2]));
                    out.add("hurt by " + words[1] + ": health " + player.health);
                }
                case "rejoin" -> {
                    class_2487 nbt = player.method_5647(new class_2487());
                    server.join(player.name, (class_3218) player.world, player.method_24515()).method_5651(nbt);
                    out.add(player.name + " left and joined again");
                }
                case "status" -> {
                    out.add(player.name + " in " + player.world.method_27983().method_29177() + " at " + player.method_24515() + ", health " + player.health + ", air " + player.air);
                    player.effects.values().forEach(e -> out.add("effect " + class_7923.field_41174.method_10221(e.effect.value()) + " " + e.amplifier + ", " + e.duration + " ticks left"));
                    out.add(String.format("jump strength %.2f", player.method_5996(class_5134.field_23728).base));
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        if (!player.method_31548().method_5438(i).method_7960()) {
                            out.add("slot " + i + ": " + player.method_31548().method_5438(i));
                        }
                    }
                    int particles = 0;
                    for (class_1937 world : server.worlds) {
                        particles += world.particles;
                    }
                    out.add("particles spawned " + particles);
                    out.addAll(client.draw());
                }
                case "creative" -> {
                    for (class_2960 id : class_7923.field_44687.method_10235()) {
                        class_1761 group = class_7923.field_44687.method_10223(id);
                        class_1761.class_7704 entries = new class_1761.class_7704();
                        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7923.field_44687.method_30517(), id)).handlers.forEach(h -> h.modifyEntries(entries));
                        out.add(group.name + " (icon " + group.icon.get().method_7909() + "): " + entries.stacks);
                    }
                }
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("Unknown console line: " + line);
                    }
                    server.commands.execute(line.substring(1), new class_2168(server, 4, out::add));
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            out.add(e.getMessage());
        }
        return String.join("\n", out);
    }
}
