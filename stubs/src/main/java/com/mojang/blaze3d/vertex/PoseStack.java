// Stand-in for Minecraft 1.20.1's PoseStack: keeps the scale of each pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Float> scales = new ArrayDeque<>(List.of(1.0f));

    public void m_85836_() { scales.push(scales.peek()); }
    public void m_85849_() { scales.pop(); }
    public void m_85841_(float x, float y, float z) { scales.push(scales.pop() * x); }
    /**
     * Ignores the rotation, where Minecraft multiplies it into the top pose.
     */
    public void m_252781_(Quaternionf rotation) { }
    public float scale() { return scales.peek(); }
}
