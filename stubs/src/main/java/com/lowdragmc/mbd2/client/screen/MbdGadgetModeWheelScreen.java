// Stand-in for MBD2's gadget mode wheel: finds the hand holding an MBD2 gadget.
package com.lowdragmc.mbd2.client.screen;

import com.lowdragmc.mbd2.common.item.MBDGadgetsItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

public class MbdGadgetModeWheelScreen extends Screen {
    public MbdGadgetModeWheelScreen() {
        super(Component.m_237115_("mbd2.gadget.mode_wheel"));
    }

    public static InteractionHand findTargetHand() {
        for (InteractionHand hand : InteractionHand.values()) {
            if (Minecraft.m_91087_().f_91074_.m_21120_(hand).m_41720_() instanceof MBDGadgetsItem) return hand;
        }
        return null;
    }
}
