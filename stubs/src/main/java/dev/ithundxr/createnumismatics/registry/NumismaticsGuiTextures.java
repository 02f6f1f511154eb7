// Stand-in for Create Numismatics' NumismaticsGuiTextures: texture sizes; drawing is not done here.
package dev.ithundxr.createnumismatics.registry;

import net.minecraft.client.gui.GuiGraphics;

public enum NumismaticsGuiTextures {
    BANK(200, 110);

    public final int width;
    public final int height;

    NumismaticsGuiTextures(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void render(GuiGraphics graphics, int x, int y) {
    }
}
