// Stand-in for Minecraft's DefaultedList.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Growable, unlike Minecraft's fixed-size list.
 */
public class class_2371<E> extends ArrayList<E> {
    public class_2371(int size, E value) {
        super(Collections.nCopies(size, value));
    }
}
