// Stand-in for Minecraft 1.20.1's InputConstants: keys by GLFW code.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

/**
 * Shows the code cast to a single character, not Minecraft's key name.
 */
public class InputConstants {
    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) {
            return new Key(this, keyCode);
        }
    }

    public record Key(Type type, int value) {
        public Component m_84875_() {
            return Component.m_237113_(String.valueOf((char) value));
        }
    }
}
