/*
 * Declares three items on a deferred item register under the "smartport" namespace. Each supplier
 * builds its item only when the register runs, not when this class loads.
 */
package com.tellalia.smartport.item;

import com.tellalia.smartport.block.RegistryBlocks;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "smartport");

    public static final RegistryObject<Item> SMART_CARD = ITEMS.register("smart_card",
            () -> new SmartCardItem(new Item.Properties(), DyeColor.RED));

    /**
     * The supplier reads RegistryBlocks.SMART_BANK_INTERFACE, so that block must already be
     * registered by the time items are built.
     */
    public static final RegistryObject<Item> SMART_BANK_INTERFACE_ITEM = ITEMS.register("smart_bank_interface",
            () -> new SmartBankInterfaceItem(RegistryBlocks.SMART_BANK_INTERFACE.get(), new Item.Properties()));

    public static final RegistryObject<Item> MULTIBLOCK_BUILDER = ITEMS.register("multiblock_builder",
            () -> new MultiblockBuilderItem());
}
