// Stand-in for Minecraft 1.20.1's Item: use, tooltip and description id.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    /**
     * The properties are dropped, so nothing set on them reaches the item, unlike Minecraft, whose
     * item constructor reads them.
     */
    public Item(Properties properties) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.namespace() + "." + id.path();
    }

    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public static class Properties {
        public Properties m_41487_(int maxStackSize) {
            return this;
        }
    }
}
