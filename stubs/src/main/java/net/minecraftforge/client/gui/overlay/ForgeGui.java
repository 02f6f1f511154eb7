// Stand-in for Forge 47's ForgeGui: renders the HUD overlays in their registered order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui {
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public ForgeGui() {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) overlays.put(overlay.id(), (gui, graphics, partialTick, width, height) -> { });
    }

    public void render(GuiGraphics graphics) {
        // Size is fixed at 854 by 480; Forge passes the scaled window size.
        overlays.values().forEach(overlay -> overlay.render(this, graphics, 0, 854, 480));
    }
}
