// Stand-in for Catnip's AngleHelper.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;

public class AngleHelper {
    public static float horizontalAngle(Direction facing) {
        // West gives 90 and east 270 here; Catnip negates both.
        return switch (facing) {
            case SOUTH -> 0;
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
    }
}
