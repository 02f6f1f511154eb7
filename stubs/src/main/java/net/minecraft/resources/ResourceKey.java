// Stand-in for Minecraft 1.20.1's ResourceKey: a registry name and an entry name.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
