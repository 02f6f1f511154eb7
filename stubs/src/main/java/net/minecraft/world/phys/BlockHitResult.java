// Stand-in for Minecraft 1.20.1's BlockHitResult: where a block was hit; SmartPort does not read it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
