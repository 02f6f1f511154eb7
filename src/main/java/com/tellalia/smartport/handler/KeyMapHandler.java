/*
 * Defines the client key binding that opens the bank, defaulting to B under the smartport
 * category, and registers it on the mod bus. The static block builds it when the class loads, so
 * OPEN_BANK_KEY exists before registerKeys and InputEventHandler use it.
 */
package com.tellalia.smartport.handler;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "smartport", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyMapHandler {
    /**
     * These strings are translation keys for the category and the binding names.
     */
    public static final String KEY_CATEGORY = "key.category.smartport";
    public static final String KEY_OPEN_BANK = "key.smartport.open_bank";

    public static KeyMapping OPEN_BANK_KEY;

    static {
        OPEN_BANK_KEY = new KeyMapping(
                KEY_OPEN_BANK,
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_B, // 默认 B 键
                KEY_CATEGORY
        );
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_BANK_KEY);
    }
}
