/*
 * Lets a bank account hold more than the int range by splitting its total into the int balance
 * field, capped at Integer.MAX_VALUE, plus an overflow amount that the world manager stores per
 * account id. Each deposit and deduct overwrite reads the combined total, applies the change as a
 * BigInteger, writes it back through setTotalBalance, sends the new total to players viewing that
 * account, and caches it in clientTotalBalance. sendToMenu appends the total as a length-prefixed
 * byte array after the usual fields. clientSide reads them back in the same order to build a
 * client copy that carries the total.
 */
package com.tellalia.smartport.mixin;

import com.tellalia.smartport.SmartPort;
import com.tellalia.smartport.network.RegisterPacket;
import com.tellalia.smartport.network.SyncBankAccountTotalPacket;
import com.tellalia.smartport.util.CoinValueHelper;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BankAccount.class)
public class BankAccountMixin {

    /**
     * The int part of the total; setTotalBalance assigns it directly and never exceeds
     * Integer.MAX_VALUE.
     */
    @Shadow private int balance;
    @Shadow public ContainerData dataAccess;

    // 缓存的总余额
    @Unique
    private BigInteger clientTotalBalance = BigInteger.ZERO;

    // ---------- 客户端 getter / setter ----------
    @Unique
    public void setClientTotalBalance(BigInteger total) {
        // clientSide looks this method up by name through reflection, so renaming it sends that
        // path to its fallback account, which has no total.
        this.clientTotalBalance = total;
    }

    @Unique
    public BigInteger getClientTotalBalance() {
        return clientTotalBalance;
    }

    // ---------- 辅助方法 ----------
    @Unique
    private BigInteger getTotalBalance() {
        // The result is the int balance plus this account's overflow. When no manager exists, the
        // overflow is treated as absent and only the int balance counts.
        BankAccount self = (BankAccount)(Object)this;
        BigInteger balanceBI = BigInteger.valueOf(self.getBalance());
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        if (manager != null) {
            return balanceBI.add(manager.getOverflow(self.id));
        }
        return balanceBI;
    }

    @Unique
    private void setTotalBalance(BigInteger total) {
        BankAccount self = (BankAccount)(Object)this;
        // Example: a total of 500 stores balance 500 and clears the overflow to zero. A total of
        // 2,147,483,650 stores balance 2,147,483,647 and overflow 3.
        if (total.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) <= 0) {
            this.balance = total.intValue();
            // 清除 overflow
            WorldBankAccountManager manager = WorldBankAccountManager.getManager();
            if (manager != null) {
                manager.setOverflow(self.id, BigInteger.ZERO);
            }
        } else {
            this.balance = Integer.MAX_VALUE;
            BigInteger newOverflow = total.subtract(BigInteger.valueOf(Integer.MAX_VALUE));
            WorldBankAccountManager manager = WorldBankAccountManager.getManager();
            if (manager != null) {
                manager.setOverflow(self.id, newOverflow);
            }
        }
        // Runs after either branch so the changed int balance is saved, even when the manager is
        // missing and no overflow could be written.
        self.markDirty();
    }

    @Unique
    private void sendTotalBalanceUpdate(UUID accountId, BigInteger total) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there is nobody to notify, so the update is silently skipped.
        if (server == null) return;
        SyncBankAccountTotalPacket packet = new SyncBankAccountTotalPacket(accountId, total);
        // Goes through every online player, but only those whose open container is a BankMenu
        // bound to this same account id get the packet.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.f_36096_ instanceof BankMenu menu) {
                BankAccount account = getAccountFromMenu(menu);
                if (account != null && account.id.equals(accountId)) {
                    RegisterPacket.INSTANCE.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            packet
                    );
                }
            }
        }
    }

    @Unique
    private BankAccount getAccountFromMenu(BankMenu menu) {
        try {
            // The field may be declared in a superclass of the menu, so the lookup walks the
            // hierarchy. If no class has it, the menu is skipped.
            Field field = getField(menu.getClass(), "contentHolder");
            if (field == null) {
                SmartPort.LOGGER.error("contentHolder field not found in BankMenu hierarchy");
                return null;
            }
            field.setAccessible(true);
            // A holder that is not a BankAccount throws here; the exception is caught, logged, and
            // reported as null.
            return (BankAccount) field.get(menu);
        } catch (Exception e) {
            SmartPort.LOGGER.error("Failed to get contentHolder from BankMenu", e);
            return null;
        }
    }

    @Unique
    private Field getField(Class<?> clazz, String fieldName) {
        // The search starts at the given class and moves to each superclass, stopping before
        // Object. The closest declaration wins.
        while (clazz != null && clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    // ---------- 重写方法 ----------
    @Overwrite(remap = false)
    public void deposit(Coin coin, int count) {
        BankAccount self = (BankAccount)(Object)this;
        // Client copies ignore deposits; only the server-side account changes the stored total.
        if (self.isClientSide()) return;
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        // Aborting here keeps the total from being written when the part above Integer.MAX_VALUE
        // could not be stored.
        if (manager == null) {
            SmartPort.LOGGER.error("WorldBankAccountManager unavailable, deposit canceled");
            return;
        }
        // Example: a coin worth 8 with count 3 gives 24. A zero or negative count makes the value
        // non-positive, so the method returns without changing anything.
        BigInteger value = CoinValueHelper.getValue(coin).multiply(BigInteger.valueOf(count));
        if (value.signum() <= 0) return;
        BigInteger total = getTotalBalance().add(value);
        setTotalBalance(total);
        // The value is stored first so the packet and the cache both carry the value that was
        // actually saved.
        sendTotalBalanceUpdate(self.id, total);
        this.clientTotalBalance = total;
    }

    @Overwrite(remap = false)
    public void deposit(int amount) {
        BankAccount self = (BankAccount)(Object)this;
        if (self.isClientSide()) return;
        // Negative amounts are ignored. Zero passes through, which saves and rebroadcasts the
        // unchanged total.
        if (amount < 0) return;
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        if (manager == null) {
            SmartPort.LOGGER.error("WorldBankAccountManager unavailable, deposit canceled");
            return;
        }
        BigInteger value = BigInteger.valueOf(amount);
        BigInteger total = getTotalBalance().add(value);
        setTotalBalance(total);
        sendTotalBalanceUpdate(self.id, total);
        this.clientTotalBalance = total;
    }

    @Overwrite(remap = false)
    public boolean deduct(Coin coin, int amount, boolean force) {
        BankAccount self = (BankAccount)(Object)this;
        if (self.isClientSide()) return false;
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        if (manager == null) {
            SmartPort.LOGGER.error("WorldBankAccountManager unavailable, deduct canceled");
            return false;
        }
        BigInteger value = CoinValueHelper.getValue(coin).multiply(BigInteger.valueOf(amount));
        if (value.signum() <= 0) return false;
        BigInteger total = getTotalBalance();
        // When funds are short, force empties both the balance and the overflow, but sends no
        // packet. In either case nothing is deducted and the result is false.
        if (total.compareTo(value) < 0) {
            if (force) {
                setTotalBalance(BigInteger.ZERO);
                this.clientTotalBalance = BigInteger.ZERO;
            }
            return false;
        }
        // Example: 2,147,483,657 minus 20 is 2,147,483,637, which fits in the int, so the overflow
        // is cleared and the balance holds everything.
        BigInteger newTotal = total.subtract(value);
        setTotalBalance(newTotal);
        sendTotalBalanceUpdate(self.id, newTotal);
        this.clientTotalBalance = newTotal;
        return true;
    }

    @Overwrite(remap = false)
    public boolean deduct(Coin coin, int amount) {
        // Delegates with force off, so a shortfall leaves the account untouched.
        return deduct(coin, amount, false);
    }

    @Overwrite(remap = false)
    public boolean deduct(int amount, boolean force) {
        BankAccount self = (BankAccount)(Object)this;
        if (self.isClientSide()) return false;
        // A negative amount is refused outright and returns false.
        if (amount < 0) return false;
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        if (manager == null) {
            SmartPort.LOGGER.error("WorldBankAccountManager unavailable, deduct canceled");
            return false;
        }
        BigInteger value = BigInteger.valueOf(amount);
        BigInteger total = getTotalBalance();
        if (total.compareTo(value) < 0) {
            if (force) {
                setTotalBalance(BigInteger.ZERO);
                this.clientTotalBalance = BigInteger.ZERO;
            }
            return false;
        }
        BigInteger newTotal = total.subtract(value);
        setTotalBalance(newTotal);
        sendTotalBalanceUpdate(self.id, newTotal);
        this.clientTotalBalance = newTotal;
        return true;
    }

    @Overwrite(remap = false)
    public boolean deduct(int amount) {
        // Non-forced variant; the result is true only when the full amount was covered.
        return deduct(amount, false);
    }

    // ---------- 网络编解码 ----------
    @Overwrite(remap = false)
    public void sendToMenu(FriendlyByteBuf buf) {
        BankAccount self = (BankAccount)(Object)this;
        // Write order is id, type, varint balance, int length, then the total's bytes. clientSide
        // must read them in exactly this order.
        buf.m_130077_(self.id);
        self.type.write(buf);
        buf.m_130130_(this.balance);
        BigInteger total = getTotalBalance();
        // toByteArray always yields at least one byte, even for zero, so the length written is
        // never 0.
        byte[] bytes = total.toByteArray();
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    @Overwrite(remap = false)
    public static BankAccount clientSide(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        BankAccount.Type type = BankAccount.Type.read(buf);
        int balance = buf.m_130242_();
        int len = buf.readInt();
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        // A zero length is still mapped to zero, so a stream with an empty array decodes safely.
        BigInteger total = len > 0 ? new BigInteger(bytes) : BigInteger.ZERO;

        try {
            // Builds the client account through its four-argument constructor, passing true for
            // the boolean parameter.
            Constructor<BankAccount> ctor = BankAccount.class.getDeclaredConstructor(
                    UUID.class, BankAccount.Type.class, int.class, boolean.class);
            ctor.setAccessible(true);
            BankAccount account = ctor.newInstance(id, type, balance, true);
            // The lookup runs on the account's own class, which works because the mixin merges
            // setClientTotalBalance into BankAccount itself.
            Method setter = account.getClass().getDeclaredMethod("setClientTotalBalance", BigInteger.class);
            setter.setAccessible(true);
            setter.invoke(account, total);
            return account;
        } catch (Exception e) {
            // The fallback uses the public three-argument constructor, so the total from the
            // stream is dropped and clientTotalBalance stays zero.
            SmartPort.LOGGER.error("Failed to create client BankAccount, falling back to server-side", e);
            return new BankAccount(id, balance, type);
        }
    }
}
