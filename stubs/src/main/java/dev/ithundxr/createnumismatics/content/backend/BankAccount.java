// Stand-in for Create Numismatics' BankAccount: an int balance, its coin bag and its bank menu.
package dev.ithundxr.createnumismatics.content.backend;

import dev.ithundxr.createnumismatics.content.bank.BankMenu;
import dev.ithundxr.createnumismatics.content.coins.MergingCoinBag;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;

public class BankAccount implements MenuProvider {
    public final UUID id;
    public final Type type;
    private int balance;
    private final boolean isClientSide;
    public ContainerData dataAccess = index -> getBalance();
    private final BankAccountCoinBag coinBag = new BankAccountCoinBag();

    public BankAccount(UUID id, int balance, Type type) {
        this(id, type, balance, false);
    }

    protected BankAccount(UUID id, Type type, int balance, boolean isClientSide) {
        this.id = id;
        this.type = type;
        this.balance = balance;
        this.isClientSide = isClientSide;
    }

    public int getBalance() { return balance; }
    public boolean isClientSide() { return isClientSide; }
    public MergingCoinBag getCoinBag() { return coinBag; }
    /**
     * Only the account's own UUID is accepted here; Numismatics also accepts players whom the
     * owner has trusted.
     */
    public boolean isAuthorized(Player player) { return player.m_20148_().equals(id); }

    public void setBalance(int balance) {
        this.balance = balance;
        markDirty();
    }

    /**
     * Does nothing here; in Numismatics a server-side change marks the bank's saved data for
     * writing.
     */
    public void markDirty() {
    }

    public void deposit(Coin coin, int count) { deposit(coin.value * count); }
    public void deposit(int amount) { setBalance(balance + amount); }
    public boolean deduct(Coin coin, int amount, boolean force) { return deduct(coin.value * amount, force); }
    public boolean deduct(Coin coin, int amount) { return deduct(coin, amount, false); }
    public boolean deduct(int amount) { return deduct(amount, false); }

    public boolean deduct(int amount, boolean force) {
        if (amount > balance) {
            if (force) setBalance(0);
            return false;
        }
        setBalance(balance - amount);
        return true;
    }

    public void sendToMenu(FriendlyByteBuf buf) {
        buf.m_130077_(id);
        type.write(buf);
        buf.m_130130_(balance);
    }

    public static BankAccount clientSide(FriendlyByteBuf buf) {
        return new BankAccount(buf.m_130259_(), Type.read(buf), buf.m_130242_(), true);
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Player player) {
        return new BankMenu(containerId, this);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.numismatics.bank_terminal");
    }

    public enum Type {
        PLAYER;

        public void write(FriendlyByteBuf buf) { buf.m_130130_(ordinal()); }
        public static Type read(FriendlyByteBuf buf) { return values()[buf.m_130242_()]; }
    }

    public class BankAccountCoinBag extends MergingCoinBag {
        @Override
        public void add(Coin coin, int count) { deposit(coin, count); }

        @Override
        public boolean subtract(Coin coin, int count) { return deduct(coin, count); }

        @Override
        public int getValue() { return balance; }
    }
}
