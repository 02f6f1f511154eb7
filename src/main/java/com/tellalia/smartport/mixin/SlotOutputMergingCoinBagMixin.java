/*
 * Turns a bank-account coin bag's output slot into a view of the account balance. getItem shows
 * how many coins of the slot's coin type the balance covers, and remove withdraws up to 64 of them
 * with deduct. Both methods find the account through the bag's reflected outer instance. When no
 * account is found, getItem returns ItemStack.f_41583_, while remove lets the original method run.
 */
package com.tellalia.smartport.mixin;

import com.tellalia.smartport.util.CoinValueHelper;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;
import dev.ithundxr.createnumismatics.content.coins.MergingCoinBag;
import dev.ithundxr.createnumismatics.content.coins.SlotOutputMergingCoinBag;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SlotOutputMergingCoinBag.class)
public class SlotOutputMergingCoinBagMixin {

    @Shadow @Final private MergingCoinBag coinBag;
    @Shadow @Final private Coin coin;

    @Inject(method = "getItem", at = @At("HEAD"), cancellable = true)
    public void onGetItem(CallbackInfoReturnable<ItemStack> cir) {
        BankAccount account = getAccountFromCoinBag(coinBag);
        if (account == null) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }

        BigInteger totalBalance;

        // On the client the total comes from getClientTotalBalance, which
        // SyncBankAccountTotalPacket fills in through setClientTotalBalance. A failed reflective
        // call counts as zero.
        if (account.isClientSide()) {
            try {
                Method getter = account.getClass().getDeclaredMethod("getClientTotalBalance");
                getter.setAccessible(true);
                totalBalance = (BigInteger) getter.invoke(account);
            } catch (Exception e) {
                totalBalance = BigInteger.ZERO;
            }
        } else {
            // The server total adds any overflow the manager holds for this account id. Without a
            // manager, only getBalance counts.
            totalBalance = BigInteger.valueOf(account.getBalance());
            WorldBankAccountManager manager = WorldBankAccountManager.getManager();
            if (manager != null) {
                totalBalance = totalBalance.add(manager.getOverflow(account.id));
            }
        }

        if (totalBalance.signum() <= 0) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }

        BigInteger coinValue = CoinValueHelper.getValue(coin);
        if (coinValue.signum() <= 0) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }

        // Integer division floors the result. A total of 1000 with a coin value of 8 gives 125
        // coins, while a total of 7 gives 0 and so an empty result.
        BigInteger countBI = totalBalance.divide(coinValue);
        if (countBI.signum() <= 0) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }

        // The real stack holds at most 64, while the displayed count carries the full number
        // capped at Integer.MAX_VALUE. For 125 coins the stack has 64 and shows 125.
        int displayCount = countBI.compareTo(BigInteger.valueOf(64)) > 0 ? 64 : countBI.intValue();
        ItemStack stack = coin.asStack(displayCount);
        CoinItem.setDisplayedCount(stack, countBI.min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue());
        cir.setReturnValue(stack);
    }

    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private void onRemove(int amount, CallbackInfoReturnable<ItemStack> cir) {
        BankAccount account = getAccountFromCoinBag(coinBag);
        if (account == null) return;

        // At most 64 coins leave per call, so a request of 100 takes 64. A zero or negative amount
        // returns empty without touching the account.
        int toExtract = Math.min(amount, 64);
        if (toExtract <= 0) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }

        // When deduct reports failure nothing is handed out, so the result is either all toExtract
        // coins or empty.
        if (account.deduct(coin, toExtract, false)) {
            cir.setReturnValue(coin.asStack(toExtract));
        } else {
            cir.setReturnValue(ItemStack.f_41583_);
        }
        cir.cancel();
    }

    /**
     * Uses the same class-name check and this$0 read as the input mixin, returning null on any
     * failure.
     */
    private static BankAccount getAccountFromCoinBag(MergingCoinBag bag) {
        try {
            if (!bag.getClass().getName().contains("BankAccount$BankAccountCoinBag")) {
                return null;
            }
            Field field = bag.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            return (BankAccount) field.get(bag);
        } catch (Exception e) {
            return null;
        }
    }
}
