/*
 * Subscribes to the mod config loading event on the mod bus. The handler body is empty, so loading
 * a config does nothing here.
 */
package com.tellalia.smartport.handler;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "smartport", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LoadingHandler {

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
    }
}
