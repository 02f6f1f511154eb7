/*
 * Deposits coin stacks set into a bank-account coin bag's input slot straight into that account.
 * The original set runs unchanged when the bag is not a bank-account bag, when the account cannot
 * be reached, or when the item is not a CoinItem. On the client the set is cancelled and nothing
 * is deposited.
 */
package com.tellalia.smartport.mixin;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;
import dev.ithundxr.createnumismatics.content.coins.MergingCoinBag;
import dev.ithundxr.createnumismatics.content.coins.SlotInputMergingCoinBag;

import java.lang.reflect.Field;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SlotInputMergingCoinBag.class)
public class SlotInputMergingCoinBagMixin {

    @Shadow @Final private MergingCoinBag coinBag;

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private void onSet(ItemStack stack, CallbackInfo ci) {
        // When this check holds, the original set runs as usual.
        if (stack.m_41619_()) return;

        if (stack.m_41720_() instanceof CoinItem coinItem) {
            BankAccount account = getAccountFromCoinBag(coinBag);
            if (account == null) return;

            if (account.isClientSide()) {
                ci.cancel();
                return;
            }

            // Deposits the stack's full count of its coin type and then sets the count to 0.
            // Cancelling keeps the coins out of the bag, so they land only in the account.
            account.deposit(coinItem.coin, stack.m_41613_());
            stack.m_41764_(0);
            ci.cancel();
        }
    }

    /**
     * Returns the owning BankAccount by reading the synthetic this$0 outer-instance field, but
     * only when the class name marks the bag as BankAccount's inner coin bag. Any reflection
     * failure yields null.
     */
    private static BankAccount getAccountFromCoinBag(MergingCoinBag bag) {
        try {
            // 检查是否是 BankAccount.BankAccountCoinBag 的实例
            if (!bag.getClass().getName().contains("BankAccount$BankAccountCoinBag")) {
                return null;
            }

            // 通过反射获取外部类 BankAccount 的引用
            Field field = bag.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            return (BankAccount) field.get(bag);
        } catch (Exception e) {
            return null;
        }
    }
}
