// Stand-in for Forge 47's RegisterGuiOverlaysEvent: places a mod's overlay above another.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final ForgeGui gui;
    private final String modId;

    public RegisterGuiOverlaysEvent(ForgeGui gui, String modId) {
        this.gui = gui;
        this.modId = modId;
    }

    /**
     * Forge rejects a repeated id; here a repeat keeps its old place but takes the new overlay.
     */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        List<ResourceLocation> order = new ArrayList<>(gui.overlays.keySet());
        order.add(order.indexOf(other) + 1, new ResourceLocation(modId, id));
        LinkedHashMap<ResourceLocation, IGuiOverlay> placed = new LinkedHashMap<>(gui.overlays);
        placed.put(new ResourceLocation(modId, id), overlay);
        gui.overlays.clear();
        order.forEach(key -> gui.overlays.put(key, placed.get(key)));
    }
}
