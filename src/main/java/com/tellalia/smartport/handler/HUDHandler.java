/*
 * Client-only registration of the bank HUD on the mod event bus. It creates the SmartBankOverlay
 * instance and places it just above the vanilla frostbite layer.
 */
package com.tellalia.smartport.handler;

import com.tellalia.smartport.client.SmartBankOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smartport", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HUDHandler {
    @SubscribeEvent
    public static void registerGuiOverlays(final RegisterGuiOverlaysEvent event) {
        // init must come first, or registerAbove would receive a null HUD_INSTANCE.
        SmartBankOverlay.init();
        event.registerAbove(VanillaGuiOverlay.FROSTBITE.id(), "smartport", SmartBankOverlay.HUD_INSTANCE);
    }
}
