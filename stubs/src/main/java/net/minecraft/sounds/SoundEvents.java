// Stand-in for Minecraft 1.20.1's SoundEvents: the sound a bound card plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11686_ = new SoundEvent();
}
