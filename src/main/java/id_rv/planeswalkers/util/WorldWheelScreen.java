/*
 * Draws a ring of icons for the worlds that ModWorldManager.getVisitedWorlds returns, one per
 * world, each made from its primary block, and sends a Planeswalkers.WorldPayload for the clicked
 * world. The list is static, so all instances share it, and each new screen replaces it. Each
 * render pass clears the hover index, then drawWorldIcon records the icon under the mouse. The
 * click handler acts on what the last render recorded.
 */
package id_rv.planeswalkers.util;

import id_rv.planeswalkers.Planeswalkers;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class WorldWheelScreen extends class_437 {
    private static List<ModWorldManager.WorldInfo> worldList = new ArrayList<>();
    /**
     * -1 means no icon is hovered. Clicks test this index rather than hoveredWorld, which keeps
     * the last world hovered.
     */
    private int hoveredWorldIndex = -1;
    private ModWorldManager.WorldInfo hoveredWorld;

    public WorldWheelScreen() {
        super(class_2561.method_43471("screen.planeswalkers.world_wheel"));
        worldList = getVisitedWorlds();
    }

    @Override
    protected void method_25426() {}

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 over a hovered icon sends a payload. Other clicks go to the superclass.
        if (button == 0 && hoveredWorldIndex != -1) {
            teleportToWorld(hoveredWorld.getWorldId());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void teleportToWorld(class_2960 world) {
        class_310 client = class_310.method_1551();
        // The payload is sent only while client.field_1724 is set. Otherwise the click is consumed
        // silently.
        if (client.field_1724 != null) {
            ClientPlayNetworking.send(new Planeswalkers.WorldPayload(world));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        drawCenteredText(context, class_2561.method_43471("screen.planeswalkers.text_on_teleport"), field_22789 / 2, field_22790 / 6, 0xFFFFFF);

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;
        // On an 800x600 screen the radius is 600 / 4 = 150.
        int radius = Math.min(field_22789, field_22790) / 4;

        // Icons are spread evenly on a circle around the screen centre
        hoveredWorldIndex = -1;
        for (int i = 0; i < worldList.size(); i++) {
            // With four worlds, i = 1 gives angle π/2, which puts the icon at (centerX, centerY +
            // radius). An empty list skips the loop, so nothing divides by zero.
            double angle = 2.0 * Math.PI * i / worldList.size();
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));

            drawWorldIcon(context, worldList.get(i), x, y, mouseX, mouseY, i);
        }
    }

    private void drawCenteredText(class_332 context, class_2561 text, int centerX, int y, int color) {
        // Text 100 wide centred at 400 starts at x = 350.
        int width = this.field_22793.method_27525(text);
        context.method_27535(this.field_22793, text, (centerX - width / 2), y, color);
    }

    private void drawWorldIcon(class_332 context, ModWorldManager.WorldInfo world, int x, int y, int mouseX, int mouseY, int index) {
        class_1799 stack = new class_1799(world.getPrimaryBlock().method_8389());
        context.method_51427(stack, x, y);

        // The hit box runs from x - 4 to x + 12. If icons overlap, the later index wins.
        if (mouseX >= x - 4 && mouseX <= x + 12 && mouseY >= y - 4 && mouseY <= y + 12) {
            renderTooltip(context, class_2561.method_43470(world.getWorldId().toString()), mouseX, mouseY);
            hoveredWorld = world;
            hoveredWorldIndex = index;
        }
    }

    private void renderTooltip(class_332 context, class_2561 text, int mouseX, int mouseY) {
        context.method_51438(this.field_22793, text, mouseX, mouseY);
    }

    private List<ModWorldManager.WorldInfo> getVisitedWorlds() {
         return ModWorldManager.getVisitedWorlds();
    }
    public static void clearWorldList() {
        worldList.clear();
        ModWorldManager.clearVisitedWorlds();
    }
}
