/*
 * A block that replaces the full-cube shape with one fixed box for every state and position: a
 * half-size cube centred on X and Z and resting on the bottom of its space.
 */
package id_rv.planeswalkers.block.blocks;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class SkintBlock extends class_2248 {
    public SkintBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {

        // The coordinates are in block units: 0.25 to 0.75 on X and Z, and 0 to 0.5 on Y, giving a
        // 0.5 by 0.5 by 0.5 box.
        return class_259.method_1081(.25, 0.0, .25, .75, 0.5, .75);
    }

}
