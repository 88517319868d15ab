// Stand-in for Minecraft's DrawContext: each draw becomes a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> draws = new ArrayList<>();

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        draws.add("text \"" + text + "\" at " + x + " " + y);
        return x + renderer.method_27525(text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        draws.add("item " + stack.method_7909() + " at " + x + " " + y);
    }

    /**
     * Records the given x and y as is, where Minecraft offsets tooltips and keeps them on screen.
     */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        draws.add("tooltip \"" + text + "\" at " + x + " " + y);
    }
}
