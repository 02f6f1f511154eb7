/*
 * Block entity behind the bank interface: it stores the bound Numismatics account UUID and hands
 * filter and output settings to a BankInterfaceBehaviour. An item handler, exposed on one side
 * only, turns inserted coins into a value through CoinValueHelper and deposits it to the account.
 * Extraction withdraws coins of the behaviour's output type and quantity. The account balance is
 * an int, so any amount above Integer.MAX_VALUE is kept as a BigInteger overflow per account UUID
 * in the level's WorldBankAccountManager, and balance plus overflow is the spendable total.
 * Deposits and withdrawals only go ahead when getWorldManager returns a manager.
 */
package com.tellalia.smartport.block.entity;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.tellalia.smartport.block.SmartBankInterfaceBlock;
import com.tellalia.smartport.block.entity.behaviour.BankInterfaceBehaviour;
import com.tellalia.smartport.util.CoinValueHelper;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmartBankInterfaceBlockEntity extends SmartBlockEntity {
    /**
     * Null means unbound; insertion then hands the stack back and extraction returns nothing.
     */
    private UUID accountUUID = null;
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(this::createHandler);
    /**
     * Null until addBehaviours runs. Until then the accessors below fall back to SPUR, a quantity
     * of 1 and an f_41583_ filter, and setFilter does nothing.
     */
    private BankInterfaceBehaviour bankBehaviour;

    public SmartBankInterfaceBlockEntity(BlockPos pos, BlockState state) {
        super(RegistryBlockEntities.SMART_BANK_INTERFACE_BE.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        bankBehaviour = new BankInterfaceBehaviour(this);
        behaviours.add(bankBehaviour);
    }

    public void setAccountUUID(UUID uuid) {
        this.accountUUID = uuid;
        m_6596_();
        // A null uuid unbinds, and write then leaves out the AccountUUID key.
        sendData();
    }

    public UUID getAccountUUID() {
        return this.accountUUID;
    }

    public Coin getOutputCoin() {
        return bankBehaviour != null ? bankBehaviour.getOutputCoin() : Coin.SPUR;
    }

    public int getOutputQuantity() {
        return bankBehaviour != null ? bankBehaviour.getQuantity() : 1;
    }

    public void setFilter(ItemStack stack) {
        if (bankBehaviour != null) {
            bankBehaviour.setFilterStack(stack);
        }
    }

    public ItemStack getFilter() {
        return bankBehaviour != null ? bankBehaviour.getFilterStack() : ItemStack.f_41583_;
    }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        super.write(tag, clientPacket);
        if (accountUUID != null) {
            tag.m_128362_("AccountUUID", accountUUID);
        }
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        // Resetting when the key is absent matters because write omits it for null, so reading an
        // unbound state over a bound one must clear the UUID.
        if (tag.m_128403_("AccountUUID")) {
            this.accountUUID = tag.m_128342_("AccountUUID");
        } else {
            this.accountUUID = null;
        }
    }

    private IItemHandler createHandler() {
        return new IItemHandler() {
            @Override
            public int getSlots() {
                return 1;
            }

            @Override
            public @NotNull ItemStack getStackInSlot(int slot) {
                // Always empty: stored value lives only in the account, so the slot never shows
                // contents.
                return ItemStack.f_41583_;
            }

            @Override
            public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // A stack returned unchanged means nothing was accepted.
                if (stack.m_41619_() || !(stack.m_41720_() instanceof CoinItem coinItem)) {
                    return stack;
                }
                Coin coin = coinItem.coin;

                int count = stack.m_41613_();
                BigInteger coinValue = CoinValueHelper.getValue(coin);
                // BigInteger keeps count times value exact: 10 coins worth 512 each give 5120, and
                // large configured values cannot wrap.
                BigInteger value = coinValue.multiply(BigInteger.valueOf(count));

                BankAccount account = getAccount();
                if (account == null) {
                    return stack;
                }
                WorldBankAccountManager manager = getWorldManager();
                if (manager == null) {
                    return stack;
                }

                UUID uuid = account.id;
                BigInteger total = BigInteger.valueOf(account.getBalance()).add(manager.getOverflow(uuid));
                BigInteger newTotal = total.add(value);

                // Once an account and manager exist, the whole stack is accepted in both branches;
                // simulate only skips the state changes.
                if (newTotal.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) <= 0) {
                    if (!simulate) {
                        account.deposit(value.intValue());
                        SmartBankInterfaceBlockEntity.this.m_6596_();
                    }
                    return ItemStack.f_41583_;
                } else {
                    // Fill the account up to the int limit and keep the rest as overflow
                    if (!simulate) {
                        int maxFill = Integer.MAX_VALUE - account.getBalance();
                        if (maxFill > 0) {
                            account.deposit(maxFill);
                        }
                        // setOverflow replaces the stored overflow, which works because newTotal
                        // already includes it. E.g. balance 2147483000, overflow 0, value 1000:
                        // 647 fills the balance to 2147483647 and the overflow becomes 353.
                        BigInteger overflow = newTotal.subtract(BigInteger.valueOf(Integer.MAX_VALUE));
                        manager.setOverflow(uuid, overflow);
                        SmartBankInterfaceBlockEntity.this.m_6596_();
                    }
                    return ItemStack.f_41583_;
                }
            }

            @Override
            public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
                if (amount <= 0) {
                    return ItemStack.f_41583_;
                }
                BankAccount account = getAccount();
                if (account == null) {
                    return ItemStack.f_41583_;
                }
                WorldBankAccountManager manager = getWorldManager();
                if (manager == null) {
                    return ItemStack.f_41583_;
                }

                UUID uuid = account.id;
                // At most the behaviour's output quantity comes out per call; a request for 64
                // with quantity 8 yields 8 coins.
                int toExtract = Math.min(amount, getOutputQuantity());
                if (toExtract <= 0) {
                    return ItemStack.f_41583_;
                }

                Coin coin = getOutputCoin();
                BigInteger coinValue = CoinValueHelper.getValue(coin);
                BigInteger totalValue = coinValue.multiply(BigInteger.valueOf(toExtract));

                BigInteger balanceBI = BigInteger.valueOf(account.getBalance());
                BigInteger overflow = manager.getOverflow(uuid);
                BigInteger totalBalance = balanceBI.add(overflow);

                // All or nothing: if balance plus overflow cannot cover every requested coin, no
                // coins are extracted, not even a partial stack.
                if (totalBalance.compareTo(totalValue) < 0) {
                    return ItemStack.f_41583_;
                }

                if (!simulate) {
                    // Overflow is spent before the int balance. The total covers totalValue, so
                    // the remainder never exceeds the balance and intValue() is exact. E.g.
                    // balance 2147483647, overflow 100, value 300: the overflow drops to 0 and 200
                    // comes off the balance.
                    BigInteger deductFromOverflow = totalValue.min(overflow);
                    if (deductFromOverflow.signum() > 0) {
                        manager.subtractOverflow(uuid, deductFromOverflow);
                    }
                    BigInteger remain = totalValue.subtract(deductFromOverflow);
                    if (remain.signum() > 0) {
                        account.deduct(remain.intValue());
                    }
                    rebalanceAccount(account, manager, uuid);
                    SmartBankInterfaceBlockEntity.this.m_6596_();
                }
                // In simulate mode the same stack is returned with no balance change.
                return coin.asStack(toExtract);
            }

            @Override
            public int getSlotLimit(int slot) {
                return 64;
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return stack.m_41720_() instanceof CoinItem;
            }

            private WorldBankAccountManager getWorldManager() {
                // Returns null when there is no level or f_46443_ is true; the cast to ServerLevel
                // relies on this check.
                if (f_58857_ != null && !f_58857_.f_46443_) {
                    return WorldBankAccountManager.get((ServerLevel) f_58857_);
                }
                return null;
            }
        };
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other side, including null, gets an empty LazyOptional for item handling; other
        // capabilities go to super.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Items are only accepted through the back face of the block
            BlockState state = this.m_58900_();
            if (state.m_61138_(SmartBankInterfaceBlock.HORIZONTAL_FACING)) {
                Direction facing = state.m_61143_(SmartBankInterfaceBlock.HORIZONTAL_FACING);
                Direction back = facing.m_122424_();
                if (side == back) {
                    return itemHandler.cast();
                }
            }
            return LazyOptional.empty();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidated along with the other capabilities so holders of the cached LazyOptional stop
        // using the handler.
        itemHandler.invalidate();
    }

    private BankAccount getAccount() {
        if (accountUUID == null) {
            return null;
        }
        // Callers check the result for null and treat it as no account.
        return Numismatics.BANK.getAccount(accountUUID);
    }

    /**
     * Moves overflow back into the int balance while the balance is below Integer.MAX_VALUE. E.g.
     * balance 2147483000 with overflow 1000: 647 moves over, leaving a balance of 2147483647 and
     * an overflow of 353.
     */
    private void rebalanceAccount(BankAccount account, WorldBankAccountManager manager, UUID uuid) {
        int currentBalance = account.getBalance();
        if (currentBalance < Integer.MAX_VALUE) {
            BigInteger overflow = manager.getOverflow(uuid);
            if (overflow.signum() > 0) {
                int need = Integer.MAX_VALUE - currentBalance;
                BigInteger transfer = BigInteger.valueOf(need).min(overflow);
                if (transfer.signum() > 0) {
                    account.deposit(transfer.intValue());
                    manager.subtractOverflow(uuid, transfer);
                }
            }
        }
    }
}
