// Stand-in for Forge 47's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
        /**
         * Drops the config; Forge's event keeps it.
         */
        public Loading(ModConfig config) {
        }
    }
}
