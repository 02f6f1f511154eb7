/*
 * Places a smart bank interface for a freshly joined player before each test, then drives it with
 * card, coin and empty-hand uses and through its item handler. A card bound to the placer's
 * account links the block. A coin in hand picks the output coin, and the scroll value sets its
 * quantity. The back face takes inserted coins as deposits and hands out the chosen coin from
 * balance plus overflow. Account, coin and quantity survive a save and load.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.tellalia.smartport.block.SmartBankInterfaceBlock;
import com.tellalia.smartport.block.entity.RegistryBlockEntities;
import com.tellalia.smartport.block.entity.SmartBankInterfaceBlockEntity;
import com.tellalia.smartport.item.RegistryItems;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SmartBankInterfaceTest extends GameTest {
    static final BigInteger SUN = new BigInteger("35184372088832");
    /**
     * Each placement moves one block along x, so a test never places onto an earlier block.
     */
    static int nextX;
    ServerPlayer player;
    BankAccount account;
    SmartBankInterfaceBlockEntity be;

    @BeforeEach
    void place() {
        player = join("Banker");
        account = Numismatics.BANK.getAccount(player);
        BlockPos pos = new BlockPos(nextX++, 64, 5);
        ItemStack item = new ItemStack(RegistryItems.SMART_BANK_INTERFACE_ITEM.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, item);
        ((BlockItem) item.m_41720_()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, pos));
        // Read back as the mod's block entity; the cast fails if placement made none.
        be = (SmartBankInterfaceBlockEntity) player.m_9236_().m_7702_(pos);
    }

    InteractionResult useWith(ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        BlockState state = player.m_9236_().getBlockState(be.getBlockPos());
        // Calls the block's use method directly, with a null hit result.
        return state.getBlock().m_6227_(state, player.m_9236_(), be.getBlockPos(), player, InteractionHand.MAIN_HAND, null);
    }

    ItemStack boundCard(BankAccount to) {
        ItemStack card = new ItemStack(RegistryItems.SMART_CARD.get());
        CardItem.set(card, to.id);
        return card;
    }

    IItemHandler handler(Direction side) {
        // Gives null when that side offers no item handler.
        return be.getCapability(ForgeCapabilities.ITEM_HANDLER, side).resolve().orElse(null);
    }

    @Test
    void boundAndFilteredInterfaceDepositsAndPaysOutThroughItsBackOnly() {
        // The front faces south, so north is the back.
        assertEquals(Direction.SOUTH, be.m_58900_().m_61143_(SmartBankInterfaceBlock.HORIZONTAL_FACING));
        assertEquals(InteractionResult.SUCCESS, useWith(boundCard(account)));
        assertEquals(account.id, be.getAccountUUID());
        // Using a coin stack picks cog as the output coin.
        useWith(Coin.COG.asStack(9));
        assertEquals("Output coin: Cog", player.actionBarMessage.getString());

        // The front offers no handler; only the back does.
        assertFalse(be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.SOUTH).isPresent());
        IItemHandler back = handler(Direction.NORTH);
        // A simulated insert accepts both suns but moves no money.
        assertTrue(back.insertItem(0, Coin.SUN.asStack(2), true).m_41619_());
        assertEquals(BigInteger.ZERO, total(account));
        back.insertItem(0, Coin.SUN.asStack(2), false);
        // Two suns: the balance is capped at 2147483647 and 70366596694017 goes to overflow.
        assertEquals(Integer.MAX_VALUE, account.getBalance());
        assertEquals(SUN.add(SUN).subtract(MAX), overflow(account));

        be.getBehaviour(ScrollValueBehaviour.TYPE).setValue(5);
        // Asks for 64 but gets the configured 5 cogs. Their worth of 671088640 comes out of
        // overflow while the balance stays at the cap: 70366596694017 − 671088640 =
        // 70365925605377.
        ItemStack out = back.extractItem(0, 64, false);
        assertSame(Coin.COG.asStack(1).m_41720_(), out.m_41720_());
        assertEquals(5, out.m_41613_());
        assertEquals(Integer.MAX_VALUE, account.getBalance());
        assertEquals(SUN.add(SUN).subtract(MAX).subtract(BigInteger.valueOf(5L * 134217728)), overflow(account));

        // A new block entity loaded from the saved tag keeps the account, the output coin and the
        // quantity.
        SmartBankInterfaceBlockEntity loaded = RegistryBlockEntities.SMART_BANK_INTERFACE_BE.get().create(be.getBlockPos(), be.m_58900_());
        loaded.load(be.saveWithoutMetadata());
        assertEquals(account.id, loaded.getAccountUUID());
        assertEquals(Coin.COG, loaded.getOutputCoin());
        assertEquals(5, loaded.getOutputQuantity());
    }

    @Test
    void othersCardsAreRefusedAndAnEmptySneakResetsTheFilter() {
        // A card bound to someone else's account is refused and links nothing.
        assertEquals(InteractionResult.FAIL, useWith(boundCard(Numismatics.BANK.getAccount(join("Stranger")))));
        assertEquals("Invalid card", player.actionBarMessage.getString());
        assertEquals(null, be.getAccountUUID());

        useWith(Coin.CROWN.asStack(1));
        // After crown was picked, sneaking with an empty hand resets the output coin to spur.
        player.shiftKeyDown = true;
        useWith(ItemStack.f_41583_);
        assertEquals("Output coin reset", player.actionBarMessage.getString());
        assertEquals(Coin.SPUR, be.getOutputCoin());
    }

    @Test
    void extractBeyondTheTotalGivesNothing() {
        useWith(boundCard(account));
        useWith(Coin.CROWN.asStack(1));
        // It wants 2 crowns but the account holds only one crown's worth, 68719476736, so
        // extraction gives nothing and takes nothing.
        be.getBehaviour(ScrollValueBehaviour.TYPE).setValue(2);
        account.deposit(Coin.CROWN, 1);
        assertTrue(handler(Direction.NORTH).extractItem(0, 2, false).m_41619_());
        assertEquals(BigInteger.valueOf(68719476736L), total(account));
    }
}
