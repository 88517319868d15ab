/*
 * Searches a world for ground blocks. findBlock and findBlockPos start at a column and step east
 * one column at a time until a column yields a match. In each column they scan from y 75 down to y
 * 0 and stop at the first block outside a fixed set of seven. findNearestFullBlock searches a cube
 * around the player for the nearest qualifying block with field_10124 above it and clears the
 * space over it; if it finds nothing, it builds blocks at the player's position.
 */
package id_rv.planeswalkers.util;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class BlockUtils {
    public static class_2248 findBlock(class_1937 world) {
        class_2248 res = null;
        int top_height = 50;
        // The scan is anchored at x 0, z 0, whatever the world.
        class_2338 bp = new class_2338(0, top_height, 0);
        int x = 0;
        while (res == null) {
            for (int y = -25; y <= 50; y++) {
                // y runs from -25 to 50 and is subtracted, so the scan goes top first from y 75
                // down to y 0; for example, y = -25 checks 50 + 25 = 75.
                class_2338 currentPos = bp.method_10069(x, -y, 0);
                class_2248 block = world.method_8320(currentPos).method_26204();
                // The blocks in this list are passed over; the first block not among these seven
                // ends the column scan.
                if (block != class_2246.field_10124 && block != class_2246.field_10382 && block != class_2246.field_10164 && block != class_2246.field_10543 && block != class_2246.field_10243 && block != class_2246.field_10214 && block != class_2246.field_10238){
                    res = block;
                    break;
                }
            }
            // Z never changes, so the search follows a single line east along the starting row.
            x += 1;
        }
        return res;
    }
    public static class_2338 findBlockPos(class_1937 world, class_2338 plr) {
        class_2338 res = null;
        int top_height = 50;
        // Keeps the player's X and Z but starts from height 50; the player's own Y is not used.
        class_2338 bp = new class_2338(plr.method_10263(), top_height, plr.method_10260());
        int x = 0;
        while (res == null) {
            for (int y = -25; y <= 50; y++) {
                class_2338 currentPos = bp.method_10069(x, -y, 0);
                class_2248 block = world.method_8320(currentPos).method_26204();
                if (block != class_2246.field_10124 && block != class_2246.field_10382 && block != class_2246.field_10164 && block != class_2246.field_10543 && block != class_2246.field_10243 && block != class_2246.field_10214 && block != class_2246.field_10238){
                    // The result is one above the found block; for example, a hit at y 63 returns
                    // y 64.
                    res = new class_2338(currentPos.method_10263(), currentPos.method_10264() + 1, currentPos.method_10260());
                    break;
                }
            }
            x += 1;
        }
        return res;
    }
    public static class_2338 findNearestFullBlock(class_1657 player, class_1937 world) {
        // Candidates must lie strictly above this level.
        int BEDROCK_Y_LEVEL = 0;

        class_2338 playerPos = player.method_24515();//impostato pl
        double closestDistance = Double.MAX_VALUE;
        class_2338 closestBlockPos = null;

        // When the player is below y 0, the search centre moves to y 50 in the same column. The
        // int cast truncates toward zero, so x -3.7 becomes -3, not -4.
        if (player.method_23318() < 0) {
            playerPos = new class_2338((int)player.method_23317(), 50, (int)player.method_23321());//impostato top pl
        }

        // Scans every offset from -50 to 50 on each axis, which is 101 cubed or 1,030,301
        // positions, each with two block lookups.
        for (int x = -50; x <= 50; x++) {
            for (int y = -50; y <= 50; y++) {
                for (int z = -50; z <= 50; z++) {
                    class_2338 currentPos = playerPos.method_10069(x, y, z);
                    class_2338 up = playerPos.method_10069(x, y + 1, z);
                    class_2248 block = world.method_8320(currentPos).method_26204();
                    class_2248 upblock = world.method_8320(up).method_26204();

                    // A candidate is neither field_10124 nor field_10164, lies strictly between y
                    // 0 and y 126, and has field_10124 directly above it.
                    if(block != class_2246.field_10124 && currentPos.method_10264() > BEDROCK_Y_LEVEL && currentPos.method_10264() < 126 && upblock == class_2246.field_10124 && block != class_2246.field_10164){
                        double distance = playerPos.method_40081(currentPos.method_10263(),currentPos.method_10264(),currentPos.method_10260());

                        // Because the test is strict, ties keep the first candidate met in x, then
                        // y, then z loop order.
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closestBlockPos = currentPos;//blocco pieno con aria sopra
                        }
                    }

                }
            }
        }
        if (closestBlockPos != null) {//block presente nei paraggi
            // Sets the block two above the chosen one to field_10124. Together with the
            // already-checked block above, this leaves two matching spaces over the returned
            // position.
            class_2338 pos2 = new class_2338(closestBlockPos.method_10263(), closestBlockPos.method_10264() +2 , closestBlockPos.method_10260());
            world.method_8501(pos2, class_2246.field_10124.method_9564());
            return closestBlockPos;//blocco sotto al punto di spawn
        }
        //crea sotto pl
        world.method_8501(playerPos.method_10069(0,2,0), class_2246.field_10124.method_9564());
        world.method_8501(playerPos.method_10069(0,3,0), class_2246.field_10445.method_9564());
        world.method_8501(playerPos, class_2246.field_10445.method_9564());
        return playerPos;
    }
}
