// Stand-in for Minecraft 1.20.1's client: its player, screen, options, keyboard and GUI pass.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ForgeGui gui = new ForgeGui();
    private final Set<Integer> keysDown = new HashSet<>();

    public static Minecraft m_91087_() { return INSTANCE; }
    /**
     * Only stores the screen; Minecraft also closes the old one and initialises the new one with
     * the window size.
     */
    public void setScreen(Screen screen) { f_91080_ = screen; }
    public boolean isKeyDown(int key) { return keysDown.contains(key); }

    public void setKeyDown(int key, boolean down) {
        if (down && keysDown.add(key)) KeyMapping.click(key);
        if (!down) keysDown.remove(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }
}
