// Stand-in for Minecraft 1.20.1's LevelAccessor: only its type is used here.
package net.minecraft.world.level;

public interface LevelAccessor {
}
