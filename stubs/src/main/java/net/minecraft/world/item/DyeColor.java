// Stand-in for Minecraft 1.20.1's DyeColor.
package net.minecraft.world.item;

public enum DyeColor { RED }
