/*
 * Extends a Numismatics bank card into a single-stack card that binds to the user's own account on
 * first use. Once bound, a use opens that account's menu, clears the binding or reports the
 * balance. On the client, a Ctrl-held use of a bound card sends a ShowBalancePacket and does
 * nothing else. The server-side use checks ShowBalancePacket.PENDING for the player's UUID before
 * it looks at Shift. The balance report adds the overflow amount that WorldBankAccountManager
 * keeps for the account. Two getBalance helpers read a balance without a use: one from the card's
 * bound account, one from the player's own account.
 */
package com.tellalia.smartport.item;

import com.tellalia.smartport.handler.KeyMapHandler;
import com.tellalia.smartport.network.RegisterPacket;
import com.tellalia.smartport.network.ShowBalancePacket;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.CardItem;
import dev.ithundxr.createnumismatics.util.Utils;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SmartCardItem extends CardItem implements ICurioItem {

    public SmartCardItem(Properties properties, DyeColor color) {
        // m_41487_(1) caps the stack size at one, whatever size the passed properties had.
        super(properties.m_41487_(1), color);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag context) {
        if (!Screen.m_96638_()) {
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.shift_off", Component.m_237115_("tooltip.smartport.shift"))
                            .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.shift_on", Component.m_237115_("tooltip.smartport.shift").m_130940_(ChatFormatting.WHITE))
                            .m_130940_(ChatFormatting.GRAY));
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_card.line1",
                                    Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW));
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_card.line2",
                                    Component.m_237115_("tooltip.smartport.shift").m_130940_(ChatFormatting.GOLD),
                                    Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW));
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_card.line3",
                                    Component.m_237115_("tooltip.smartport.ctrl").m_130940_(ChatFormatting.GOLD),
                                    Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW));
            // Inserts the display name of the key currently assigned to OPEN_BANK_KEY, so the line
            // follows any rebinding.
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_card.line4",
                                    KeyMapHandler.OPEN_BANK_KEY.getKey().m_84875_().m_6881_().m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW));
            tooltip.add(Component.m_237115_("tooltip.smartport.smart_card.line5").m_130940_(ChatFormatting.YELLOW));
        }
        // The parent CardItem tooltip lines follow the custom ones.
        super.m_7373_(stack, world, tooltip, context);
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand usedHand) {
        ItemStack handStack = player.m_21120_(usedHand);

        // The client returns early. Binding, clearing, balance reports and opening the menu
        // therefore happen only on the server.
        if (level.f_46443_) {
            // An unbound card, or a use without Ctrl, does nothing on the client beyond returning
            // m_19090_.
            if (isBound(handStack) && Screen.m_96637_()) RegisterPacket.INSTANCE.sendToServer(new ShowBalancePacket());
            return InteractionResultHolder.m_19090_(handStack);
        }

        if (isBound(handStack)) {
            BankAccount account = Numismatics.BANK.getAccount(get(handStack));
            // getAccount may give null for a bound id. That makes authorized false instead of
            // failing later.
            boolean authorized = account != null && account.isAuthorized(player);
            // remove returns true only if the UUID was present, and it drops the UUID, so one
            // pending request yields one report. It is checked before Shift, so a pending request
            // wins over clearing.
            if (ShowBalancePacket.PENDING.remove(player.m_20148_())) {
                // Show balance, including overflow, via actionbar
                if (level instanceof ServerLevel serverLevel && authorized) {
                    WorldBankAccountManager manager = WorldBankAccountManager.get(serverLevel);
                    UUID uuid = account.id;
                    BigInteger normal = BigInteger.valueOf(account.getBalance());
                    BigInteger overflow = manager.getOverflow(uuid);
                    // Example: a balance of 500 with overflow 0 shows the normal key with "500".
                    // With overflow 1000, the total key gets 500 and "1000" as separate arguments,
                    // and total itself is used only in the first branch.
                    BigInteger total = normal.add(overflow);
                    if (overflow.signum() == 0) {
                        player.m_5661_(
                                Component.m_237110_("tooltip.smartport.balance.normal", total.toString()),
                                true);
                    } else {
                        player.m_5661_(
                                Component.m_237110_("tooltip.smartport.balance.total",
                                        account.getBalance(), overflow.toString()),
                                true);
                    }
                }
                return InteractionResultHolder.m_19090_(handStack);
            } else if (player.m_6144_()) {
                clear(handStack);
                player.m_5661_(Component.m_237115_("item.numismatics.id_card.tooltip.cleared"), true);
                return InteractionResultHolder.m_19090_(handStack);
            }
            // The ServerPlayer cast relies on the client having returned earlier. An unauthorized
            // player gets no screen, but the use still returns m_19090_.
            if (authorized) Utils.openScreen((ServerPlayer) player, account, account::sendToMenu);
            return InteractionResultHolder.m_19090_(handStack);
        }

        // Not bound yet — bind it to the player and play a sound
        set(handStack, Numismatics.BANK.getAccount(player).id);
        // The sound plays at the player's block position at volume 0.5 and pitch 1.0. With a null
        // player argument it is sent to everyone nearby, including the user.
        level.m_5594_(null, new BlockPos(player.m_146903_(), player.m_146904_(), player.m_146907_()),
                SoundEvents.f_11686_, SoundSource.BLOCKS, 0.5f, 1.0f);
        player.m_5661_(Component.m_237115_("item.numismatics.id_card.tooltip.bound"), true);
        return InteractionResultHolder.m_19090_(handStack);
    }

    /**
     * 从智能银行卡直接读取余额
     */
    public static int getBalance(ItemStack stack) {
        // Returns 0 both for an unbound card and for an id with no account, so a 0 cannot be told
        // apart from an empty account. No authorization is checked here.
        UUID accountId = CardItem.get(stack);
        if (accountId == null) return 0;
        BankAccount account = Numismatics.BANK.getAccount(accountId);
        if (account == null) return 0;
        return account.getBalance();
    }

    public int getBalance(Player player) {
        BankAccount account = Numismatics.BANK.getAccount(player);
        // Unlike the static overload, this checks that the player is authorized on their own
        // account and returns 0 if not.
        if (!account.isAuthorized(player)) {
            return 0;
        }
        return account.getBalance();
    }
}
