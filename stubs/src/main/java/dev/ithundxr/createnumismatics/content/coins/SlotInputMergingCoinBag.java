// Stand-in for Create Numismatics' SlotInputMergingCoinBag: coins put in go into the bag.
package dev.ithundxr.createnumismatics.content.coins;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotInputMergingCoinBag extends Slot {
    private final MergingCoinBag coinBag;

    public SlotInputMergingCoinBag(MergingCoinBag coinBag) {
        this.coinBag = coinBag;
    }

    @Override
    public void m_5852_(ItemStack stack) {
        if (stack.m_41720_() instanceof CoinItem coinItem) {
            coinBag.add(coinItem.coin, stack.m_41613_());
            stack.m_41764_(0);
        }
    }

    @Override
    public ItemStack m_7993_() { return ItemStack.f_41583_; }

    @Override
    public ItemStack m_6201_(int amount) { return ItemStack.f_41583_; }
}
