/*
 * Holds the mod's block register, whose one entry is the smart bank interface block.
 */
package com.tellalia.smartport.block;

import com.tellalia.smartport.SmartPort;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, SmartPort.MODID);

    /**
     * The block is built inside the supplier, so it is constructed only when the register fires.
     */
    public static final RegistryObject<Block> SMART_BANK_INTERFACE = BLOCKS.register("smart_bank_interface",
            () -> new SmartBankInterfaceBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F)));
}
