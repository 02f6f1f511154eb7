/*
 * Gives a yes/no check from client state, where every condition must pass for true.
 */
package com.tellalia.smartport.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;

public class OverlayUtils {
    public static Boolean shouldRender(Minecraft minecraft) {
        if (minecraft.f_91074_ == null) return false;
        // Any open screen blocks it except ChatScreen and DeathScreen.
        if (minecraft.f_91080_ != null && !(minecraft.f_91080_ instanceof ChatScreen) && !(minecraft.f_91080_ instanceof DeathScreen))
            return false;

        return !minecraft.f_91066_.f_92063_
                && !minecraft.f_91066_.f_92062_
                && !minecraft.f_91074_.m_150108_();
    }
}
