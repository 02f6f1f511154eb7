// Stand-in for Create 6's AbstractSimiContainerScreen: layout helpers; drawing is not done here.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractSimiContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    protected int imageWidth;

    protected AbstractSimiContainerScreen(T menu, Component title) {
        super(menu, title);
    }

    protected void setWindowSize(int width, int height, int screenWidth, int screenHeight) {
        imageWidth = width;
        leftPos = (screenWidth - width) / 2;
        topPos = (screenHeight - height) / 2;
    }

    public int getLeftOfCentered(int textureWidth) {
        return leftPos + (imageWidth - textureWidth) / 2;
    }

    /**
     * Draws nothing here, where Create renders the player inventory at this point.
     */
    public void renderPlayerInventory(GuiGraphics graphics, int x, int y) {
    }
}
