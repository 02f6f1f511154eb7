// Stand-in for Minecraft 1.20.1's ChatScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.m_237113_("Chat"));
    }
}
