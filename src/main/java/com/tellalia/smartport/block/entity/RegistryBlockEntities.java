/*
 * Registers the one block entity type, which builds SmartBankInterfaceBlockEntity instances and is
 * valid only for the smart bank interface block.
 */
package com.tellalia.smartport.block.entity;

import com.tellalia.smartport.SmartPort;
import com.tellalia.smartport.block.RegistryBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, SmartPort.MODID);

    /**
     * The supplier calls RegistryBlocks.SMART_BANK_INTERFACE.get(), so it must run after that
     * block has been registered.
     */
    public static final RegistryObject<BlockEntityType<SmartBankInterfaceBlockEntity>> SMART_BANK_INTERFACE_BE = BLOCK_ENTITIES.register("smart_bank_interface",
            () -> BlockEntityType.Builder.m_155273_(SmartBankInterfaceBlockEntity::new,
                    RegistryBlocks.SMART_BANK_INTERFACE.get())
                    .m_58966_(null));
}
