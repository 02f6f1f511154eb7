// Stand-in for Minecraft 1.20.1's SoundEvent: sounds are not played here.
package net.minecraft.sounds;

public class SoundEvent {
}
