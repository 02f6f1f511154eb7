// Stand-in for Minecraft 1.20.1's GuiGraphics: records the text drawn so that it can be read back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(Component text, int x, int y, int colour, float scale) { }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280430_(Font font, Component text, int x, int y, int colour) {
        drawn.add(new Drawn(text, x, y, colour, pose.scale()));
    }

    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        m_280430_(font, text, x, y, colour);
    }
}
