// Stand-in for Minecraft's ClientWorld.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(null, key, List.of());
    }
}
