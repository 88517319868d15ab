// Stand-in for Brigadier's CommandDispatcher: parses space-separated input against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    /**
     * Input is cut into words or double-quoted runs before any argument type sees it, unlike
     * Brigadier, where each argument type reads the input itself and may take several words.
     */
    static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (Matcher m = WORD.matcher(input); m.find(); ) {
            String word = m.group(1) != null ? m.group(1) : m.group(2);
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (next != null || !child.requirement.test(source)) {
                    continue;
                }
                if (child.type == null) {
                    next = child.name.equals(word) ? child : null;
                    continue;
                }
                try {
                    context.arguments.put(child.name, child.type.parse(word));
                    next = child;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                throw error;
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(context);
    }
}
