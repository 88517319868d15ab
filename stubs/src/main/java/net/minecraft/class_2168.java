// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, int level, Consumer<String> output) {
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /**
     * broadcast is ignored; feedback only goes to output.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcast) {
        output.accept(feedback.get().toString());
    }
}
