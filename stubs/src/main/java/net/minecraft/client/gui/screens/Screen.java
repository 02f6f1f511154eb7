// Stand-in for Minecraft 1.20.1's Screen: its title and the keyboard's modifier state.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class Screen {
    private final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component m_96636_() { return title; }

    /**
     * Only the control keys count here; on macOS Minecraft checks the command keys instead.
     */
    public static boolean m_96637_() {
        return Minecraft.m_91087_().isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || Minecraft.m_91087_().isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    public static boolean m_96638_() {
        return Minecraft.m_91087_().isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || Minecraft.m_91087_().isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
