// Stand-in for Create 6's AllGuiTextures: the texture widths SmartPort lays out with.
package com.simibubi.create.foundation.gui;

public enum AllGuiTextures {
    PLAYER_INVENTORY(176);

    private final int width;

    AllGuiTextures(int width) {
        this.width = width;
    }

    public int getWidth() { return width; }
}
