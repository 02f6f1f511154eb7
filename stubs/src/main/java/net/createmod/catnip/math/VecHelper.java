// Stand-in for Catnip's VecHelper: turns a point about the block's centre.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class VecHelper {
    public static Vec3 rotateCentered(Vec3 vec, double degrees, Direction.Axis axis) {
        double sin = Math.sin(Math.toRadians(degrees));
        double cos = Math.cos(Math.toRadians(degrees));
        double x = vec.x() - 0.5, y = vec.y() - 0.5, z = vec.z() - 0.5;
        return switch (axis) {
            case X -> new Vec3(x + 0.5, y * cos - z * sin + 0.5, z * cos + y * sin + 0.5);
            case Y -> new Vec3(x * cos + z * sin + 0.5, y + 0.5, z * cos - x * sin + 0.5);
            case Z -> new Vec3(x * cos - y * sin + 0.5, y * cos + x * sin + 0.5, z + 0.5);
        };
    }
}
