/*
 * Mod entry point. Its constructor attaches the creative tab, block, block entity and item
 * deferred registers to the mod event bus and registers the instance on the Forge event bus. It
 * then sets up network packets through RegisterPacket and registers Config.SPEC as the COMMON
 * config. The single creative tab lists three of the mod's items.
 */
package com.tellalia.smartport;

import com.tellalia.smartport.block.RegistryBlocks;
import com.tellalia.smartport.block.entity.RegistryBlockEntities;
import com.tellalia.smartport.item.RegistryItems;
import com.tellalia.smartport.network.RegisterPacket;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SmartPort.MODID)
public class SmartPort {
    public static final String MODID = "smartport";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The icon and contents are given as lambdas, so the RegistryItems lookups inside run only
     * when the tab calls them, not when this class loads. withTabsBefore places this tab after
     * f_256797_.
     */
    public static final RegistryObject<CreativeModeTab> SMARTPORT_TAB = CREATIVE_MODE_TABS.register("smartport_tab",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257941_(Component.m_237115_("itemGroup.smartport"))
                    .m_257737_(() -> RegistryItems.SMART_BANK_INTERFACE_ITEM.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(RegistryItems.SMART_BANK_INTERFACE_ITEM.get());
                        output.m_246326_(RegistryItems.SMART_CARD.get());
                        output.m_246326_(RegistryItems.MULTIBLOCK_BUILDER.get());
                    })
                    .m_257652_());

    public SmartPort(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // DeferredRegister.register only subscribes to the bus; the entries themselves are created
        // later, when the registry events fire.
        CREATIVE_MODE_TABS.register(modEventBus);

        RegistryBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        RegistryBlocks.BLOCKS.register(modEventBus);
        RegistryItems.ITEMS.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);

        RegisterPacket.register();

        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
