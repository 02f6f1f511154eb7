/*
 * Adds bank balances to card items. The tooltip injection reads the balance and an overflow byte
 * array from the stack's tag and shows their sum. curioTick, which runs while the card sits in a
 * Curios slot, rewrites both tag entries from the server's current account state each tick. This
 * keeps the tooltip current on the client.
 */
package com.tellalia.smartport.mixin;

import com.tellalia.smartport.item.SmartCardItem;
import com.tellalia.smartport.util.StringUtils;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.math.BigInteger;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mixin(CardItem.class)
public class CardItemMixin implements ICurioItem {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    public void onAppendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("balance")) {
            // The tooltip line appears only once the balance key exists, which curioTick ensures
            // after its first server tick.
            int balance = tag.m_128451_("balance");
            // 从 NBT 读取 overflow 字节数组
            byte[] overflowBytes = tag.m_128463_("overflow");
            // A missing or empty overflow array counts as zero, so cards updated before overflow
            // existed still show their balance.
            BigInteger overflow = overflowBytes.length == 0 ? BigInteger.ZERO : new BigInteger(overflowBytes);
            BigInteger total = overflow.add(BigInteger.valueOf(balance));
            tooltip.add(Component.m_237110_("tootip.smartport.card.balance",
                    StringUtils.formatNumber(total.toString())).m_130940_(ChatFormatting.GOLD));
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        Level level = slotContext.entity().m_9236_();
        // Client-side ticks return early; only the server has the account data to copy.
        if (level.f_46443_) return;
        if (level instanceof ServerLevel serverLevel) {
            // 更新 balance
            stack.m_41784_().m_128405_("balance", SmartCardItem.getBalance(stack));
            // 获取 overflow 并写入字节数组
            BigInteger overflow = WorldBankAccountManager.get(serverLevel).getOverflow(CardItem.get(stack));
            // Even a zero overflow produces a one-byte array, so after a tick the tooltip reads a
            // real value rather than the empty default.
            byte[] bytes = overflow.toByteArray();
            ByteArrayTag overflowTag = new ByteArrayTag(bytes);
            stack.m_41784_().m_128365_("overflow", overflowTag);
        }
    }
}
