// Stand-in for Create Numismatics' CardItem: a card bound to an account, kept in the stack's NBT.
package dev.ithundxr.createnumismatics.content.bank;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CardItem extends Item {
    /**
     * The colour is dropped here, where Numismatics keeps it on the item.
     */
    public CardItem(Properties properties, DyeColor color) {
        super(properties);
    }

    public static UUID get(ItemStack stack) {
        return stack.m_41783_() == null ? null : stack.m_41783_().m_128342_("AccountID");
    }

    public static boolean isBound(ItemStack stack) {
        return get(stack) != null;
    }

    public static void set(ItemStack stack, UUID id) {
        stack.m_41784_().m_128362_("AccountID", id);
    }

    public static void clear(ItemStack stack) {
        stack.m_41784_().m_128473_("AccountID");
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(isBound(stack) ? "item.numismatics.card.tooltip.bound" : "item.numismatics.card.tooltip.blank"));
    }
}
