// Stand-in for Create Numismatics' CoinItem.
package dev.ithundxr.createnumismatics.content.coins;

import dev.ithundxr.createnumismatics.content.backend.Coin;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CoinItem extends Item {
    public final Coin coin;

    public CoinItem(Properties properties, Coin coin) {
        super(properties);
        this.coin = coin;
    }

    public static void setDisplayedCount(ItemStack stack, int count) {
        stack.m_41784_().m_128405_("DisplayedCount", count);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("item.numismatics.coin.tooltip.value.basic", coin.value));
    }
}
