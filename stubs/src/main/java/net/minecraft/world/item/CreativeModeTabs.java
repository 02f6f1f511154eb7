// Stand-in for Minecraft 1.20.1's CreativeModeTabs: the vanilla tab SmartPort's tab follows.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = new ResourceKey<>(Registries.f_279569_.location(), new ResourceLocation("minecraft", "spawn_eggs"));
}
