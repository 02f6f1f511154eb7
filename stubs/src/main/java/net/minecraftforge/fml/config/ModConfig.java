// Stand-in for Forge 47's ModConfig: a mod's config spec and its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public enum Type { COMMON, CLIENT, SERVER }
}
