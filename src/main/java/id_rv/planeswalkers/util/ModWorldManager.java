/*
 * Keeps a static, process-wide record of visited worlds, each a world id paired with a block.
 * markWorldAsVisited builds a world registry key from the id and adds the entry only if that key
 * is new, so the two lists grow in step and a repeat of an id is dropped even when its block
 * differs. Entries stay until clearVisitedWorlds empties both lists.
 */
package id_rv.planeswalkers.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModWorldManager {
    private static final List<WorldInfo> visitedWorlds = new ArrayList<>();
    private static final List<class_5321<class_1937>> visitedWorldKeys = new ArrayList<>();

    public static void markWorldAsVisited(WorldInfo world) {

        // Keys built from equal ids compare equal, so this catches repeats; the key is built
        // twice, once for the check and once for the add.
        if (!visitedWorldKeys.contains(class_5321.method_29179(class_7924.field_41223, world.worldId))) {
            visitedWorldKeys.add(class_5321.method_29179(class_7924.field_41223, world.worldId));
            visitedWorlds.add(world);
        }
    }

    public static List<WorldInfo> getVisitedWorlds() {
        // Returns the backing list itself, not a copy, so it reflects later marks and clears.
        return visitedWorlds;
    }

    public static class WorldInfo {
        private final class_2960 worldId;
        private final class_2248 primaryBlock;

        public WorldInfo(class_2960 worldId, class_2248 primaryBlock) {
            this.worldId = worldId;
            this.primaryBlock = primaryBlock;
        }

        public class_2960 getWorldId() {
            return worldId;
        }

        public class_2248 getPrimaryBlock() {
            return primaryBlock;
        }
    }
    public static void clearVisitedWorlds(){
        visitedWorldKeys.clear();
        visitedWorlds.clear();
    }


}
