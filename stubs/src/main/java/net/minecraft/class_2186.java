// Stand-in for Minecraft's EntityArgumentType: a player's name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 {
    public static ArgumentType<String> method_9305() {
        // Any word counts as a name; selectors like @p are not parsed.
        return word -> word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        for (class_3222 player : context.getSource().server().method_3760().method_14571()) {
            if (player.name.equals(context.getArgument(name, String.class))) {
                return player;
            }
        }
        throw new CommandSyntaxException("No player was found");
    }
}
