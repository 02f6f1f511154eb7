/*
 * Overwrites the coin item tooltip. It first adds usage hints gated by the shift key. It then adds
 * a value line based on CoinValueHelper instead of the coin's own values, and finally the
 * displayed count when the stack's tag has one. Coins described as spurs show their plain value.
 * Every other coin shows its value as a multiple of the coin it is described by, followed by the
 * absolute value.
 */
package com.tellalia.smartport.mixin;

import com.tellalia.smartport.util.CoinValueHelper;

import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;
import dev.ithundxr.createnumismatics.util.TextUtils;

import java.math.BigInteger;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(CoinItem.class)
public class CoinItemMixin {

    @Overwrite
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        CoinItem self = (CoinItem)(Object)this;
        Coin coin = self.coin;
        BigInteger value = CoinValueHelper.getValue(coin);
        BigInteger descriptorValue = CoinValueHelper.getValue(coin.getDescription());
        String valueStr = value.toString();

        // When shift is not held, only a single hint line telling the player to hold shift is
        // added. With shift held, that line is replaced by the highlighted form plus two usage
        // lines.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237110_("tooltip.smartport.shift_off",
                    Component.m_237115_("tooltip.smartport.shift")).m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237110_("tooltip.smartport.shift_on",
                    Component.m_237115_("tooltip.smartport.shift").m_130940_(ChatFormatting.WHITE)).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("tooltip.smartport.coin.line1",
                    Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD)).m_130940_(ChatFormatting.YELLOW));
            tooltip.add(Component.m_237110_("tooltip.smartport.coin.line2",
                    Component.m_237115_("tooltip.smartport.shift").m_130940_(ChatFormatting.GOLD),
                    Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD)).m_130940_(ChatFormatting.YELLOW));
        }

        // A reference comparison, which works because the descriptions are enum-like constants.
        if (coin.getDescription() == Coin.SPUR) {
            tooltip.add(Component.m_237110_("item.numismatics.coin.tooltip.value.basic", valueStr)
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            // Integer division, so a remainder is dropped. Example: a value of 64 over a
            // description coin worth 8 shows 8 of that coin, alongside the full value of 64.
            BigInteger relative = value.divide(descriptorValue);
            String relStr = relative.toString();
            String descName = coin.getDescription().getDisplayName();
            tooltip.add(Component.m_237110_("item.numismatics.coin.tooltip.value", relStr, descName, valueStr)
                    .m_130940_(ChatFormatting.GRAY));
        }

        if (stack.m_41783_() != null) {
            // An absent DisplayedCount reads as 0, so no count line is added for ordinary stacks.
            int displayedCount = stack.m_41783_().m_128451_("DisplayedCount");
            if (displayedCount > 0) {
                tooltip.add(Component.m_237110_("item.numismatics.coin.tooltip.count",
                                TextUtils.formatInt(displayedCount), coin.getName(displayedCount))
                        .m_130940_(ChatFormatting.GOLD));
            }
        }
    }
}
