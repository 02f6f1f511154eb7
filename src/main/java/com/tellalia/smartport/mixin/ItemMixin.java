/*
 * Intercepts every item's use on the server. When the held item is a coin, its value (one coin, or
 * the whole stack when the player is sneaking) is deposited into the player's own bank account.
 * Totals beyond the int range are split into the world manager's overflow. The coins are then
 * consumed, a status message is shown, and the original use is cancelled. Stacks that are not
 * coins fall through to normal behaviour.
 */
package com.tellalia.smartport.mixin;

import com.tellalia.smartport.util.CoinValueHelper;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    public void onUse(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // Client-side calls return without cancelling, so the original use still runs there.
        if (level.f_46443_) return;

        ItemStack itemstack = player.m_21120_(hand);
        if (itemstack.m_41720_() instanceof CoinItem item) {
            int count = player.m_6144_() ? itemstack.m_41613_() : 1;
            BigInteger coinValue = CoinValueHelper.getValue(item.coin);
            BigInteger value = coinValue.multiply(BigInteger.valueOf(count));
            // The account is looked up by the player's UUID. Without an account, or without a
            // manager below, the stack comes back unchanged and no coins are consumed.
            BankAccount account = Numismatics.BANK.getAccount(player.m_20148_());
            if (account == null) {
                cir.setReturnValue(InteractionResultHolder.m_19098_(itemstack));
                return;
            }

            WorldBankAccountManager manager = WorldBankAccountManager.get((ServerLevel) level);
            if (manager == null) {
                cir.setReturnValue(InteractionResultHolder.m_19098_(itemstack));
                return;
            }

            UUID uuid = account.id;
            BigInteger total = BigInteger.valueOf(account.getBalance()).add(manager.getOverflow(uuid));
            BigInteger newTotal = total.add(value);

            // Example: with a balance of 2,147,483,637 and a deposit worth 30, the new total is
            // 2,147,483,667. maxFill is 10, which caps the balance, and the overflow is set to 20.
            if (newTotal.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) <= 0) {
                // This calls the overwritten deposit in BankAccountMixin, which also saves the
                // total and notifies viewers of the account.
                account.deposit(value.intValue());
            } else {
                // 先填满可用空间
                int maxFill = Integer.MAX_VALUE - account.getBalance();
                if (maxFill > 0) {
                    account.deposit(maxFill);
                }
                // 剩余部分存入 overflow
                BigInteger overflow = newTotal.subtract(BigInteger.valueOf(Integer.MAX_VALUE));
                // This sets the overflow after the fill deposit, replacing whatever that deposit
                // wrote, so the stored overflow matches the total computed here.
                manager.setOverflow(uuid, overflow);
            }

            // The consumed amount is the same count used for the value: one coin, or the full
            // stack when sneaking.
            itemstack.m_41774_(count);
            player.m_5661_(Component.m_237113_("存入成功"), true);
            cir.setReturnValue(InteractionResultHolder.m_19090_(itemstack));
        }
    }
}
