// Stand-in for Minecraft 1.20.1's ChatFormatting: the colours SmartPort uses.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GOLD, GRAY, GREEN, WHITE, YELLOW
}
