// Stand-in for Forge 47's VanillaGuiOverlay: vanilla HUD parts that mods place theirs among.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    FROSTBITE, HOTBAR;

    public ResourceLocation id() {
        return new ResourceLocation("minecraft", name().toLowerCase());
    }
}
