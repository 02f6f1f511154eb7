// Stand-in for Create Numismatics' BankMenu: an account's menu with one coin input slot and an output slot per coin.
package dev.ithundxr.createnumismatics.content.bank;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.coins.SlotInputMergingCoinBag;
import dev.ithundxr.createnumismatics.content.coins.SlotOutputMergingCoinBag;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class BankMenu extends AbstractContainerMenu {
    public final BankAccount contentHolder;

    public BankMenu(int containerId, BankAccount contentHolder) {
        super(containerId);
        this.contentHolder = contentHolder;
        slots.add(new SlotInputMergingCoinBag(contentHolder.getCoinBag()));
        for (Coin coin : Coin.values()) slots.add(new SlotOutputMergingCoinBag(contentHolder.getCoinBag(), coin));
    }
}
