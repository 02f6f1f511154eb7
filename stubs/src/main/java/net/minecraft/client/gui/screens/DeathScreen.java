// Stand-in for Minecraft 1.20.1's DeathScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    public DeathScreen() {
        super(Component.m_237113_("You Died!"));
    }
}
