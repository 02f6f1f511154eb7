/*
 * Checks what booting the game registers under the smartport namespace. That covers the creative
 * tab, its three items in order and its name; the block, block entity and items; the main
 * channel's three messages in order; the bank key mapping; the HUD overlay placed right after
 * frostbite; the clearbank command; and the spur config default.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tellalia.smartport.block.RegistryBlocks;
import com.tellalia.smartport.block.entity.RegistryBlockEntities;
import com.tellalia.smartport.handler.KeyMapHandler;
import com.tellalia.smartport.item.RegistryItems;
import com.tellalia.smartport.network.OpenBankMenuPacket;
import com.tellalia.smartport.network.ShowBalancePacket;
import com.tellalia.smartport.network.SyncBankAccountTotalPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {
    /**
     * Builds an id in the smartport namespace for registry lookups.
     */
    static ResourceLocation id(String path) {
        return new ResourceLocation("smartport", path);
    }

    @Test
    void bootRegistersTabBlockItemsChannelKeyOverlayAndCommand() {
        assertSame(SmartPort.SMARTPORT_TAB.get(), ForgeRegistries.CREATIVE_MODE_TABS.getValue(id("smartport_tab")));
        // Compared as a list, so the order the tab shows its items in matters too.
        assertEquals(List.of(RegistryItems.SMART_BANK_INTERFACE_ITEM.get(), RegistryItems.SMART_CARD.get(), RegistryItems.MULTIBLOCK_BUILDER.get()),
                SmartPort.SMARTPORT_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals("SmartPort", SmartPort.SMARTPORT_TAB.get().getDisplayName().getString());
        assertSame(RegistryBlocks.SMART_BANK_INTERFACE.get(), ForgeRegistries.BLOCKS.getValue(id("smart_bank_interface")));
        assertSame(RegistryBlockEntities.SMART_BANK_INTERFACE_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("smart_bank_interface")));
        assertSame(RegistryItems.SMART_CARD.get(), ForgeRegistries.ITEMS.getValue(id("smart_card")));
        assertSame(RegistryItems.MULTIBLOCK_BUILDER.get(), ForgeRegistries.ITEMS.getValue(id("multiblock_builder")));
        // Compared as a list, so the order the three messages were registered in is checked too.
        assertEquals(List.of(OpenBankMenuPacket.class, SyncBankAccountTotalPacket.class, ShowBalancePacket.class),
                List.copyOf(NetworkRegistry.CHANNELS.get(id("main")).messages.keySet()));
        // The open-bank key must be the only entry in the client's key mappings.
        assertEquals(List.of(KeyMapHandler.OPEN_BANK_KEY), Minecraft.m_91087_().f_91066_.keyMappings);
        // Only the first two overlays are compared: smartport must come directly after frostbite.
        assertEquals(List.of(new ResourceLocation("minecraft", "frostbite"), id("smartport")),
                List.copyOf(Minecraft.m_91087_().gui.overlays.keySet()).subList(0, 2));
        assertEquals(List.of("clearbank"), game.server.getCommands().getDispatcher().getCommands());
        // The spur value is kept as the string "1", not as a number.
        assertEquals("1", Config.SPUR_VALUE.get());
    }
}
