// Stand-in for Create Numismatics' SlotOutputMergingCoinBag: shows and gives out one coin from the bag.
package dev.ithundxr.createnumismatics.content.coins;

import dev.ithundxr.createnumismatics.content.backend.Coin;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotOutputMergingCoinBag extends Slot {
    private final MergingCoinBag coinBag;
    private final Coin coin;

    public SlotOutputMergingCoinBag(MergingCoinBag coinBag, Coin coin) {
        this.coinBag = coinBag;
        this.coin = coin;
    }

    @Override
    public void m_5852_(ItemStack stack) { }

    @Override
    public ItemStack m_7993_() {
        int count = Math.min(64, coinBag.getValue() / coin.value);
        return count == 0 ? ItemStack.f_41583_ : coin.asStack(count);
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return coinBag.subtract(coin, amount) ? coin.asStack(amount) : ItemStack.f_41583_;
    }
}
