/*
 * Hooks ClearBankCommand into Forge's command registration on the Forge event bus, so /clearbank
 * is added whenever the server builds its command tree.
 */
package com.tellalia.smartport.handler;

import com.tellalia.smartport.command.ClearBankCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smartport", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommandHandler {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ClearBankCommand.register(event.getDispatcher());
    }
}
