// Stand-in for Catnip's GuiGameElement: an item drawn in a GUI; rendering is not done here.
package net.createmod.catnip.gui.element;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class GuiGameElement {
    public static GuiGameElement of(ItemStack stack) { return new GuiGameElement(); }
    public GuiGameElement at(float x, float y, float z) { return this; }
    public GuiGameElement scale(double scale) { return this; }
    public void render(GuiGraphics graphics) { }
}
