/*
 * Drives the bank menu through OpenBankMenuPacket. Before each test the logged-in player's account
 * is emptied, the open menu is cleared and the packet is sent, so a menu exists on both the server
 * and the client. Tests then check who may open it, what BankScreen draws, how the coin slots move
 * money and how totals reach the client's slots.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tellalia.smartport.network.OpenBankMenuPacket;
import com.tellalia.smartport.network.RegisterPacket;
import com.tellalia.smartport.network.SyncBankAccountTotalPacket;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;
import dev.ithundxr.createnumismatics.content.bank.BankScreen;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The bank menu of the logged-in player, open on the server and on the client. */
class BankMenuTest extends GameTest {
    static final BigInteger COG = BigInteger.valueOf(134217728);
    BankAccount account;

    @BeforeEach
    void openBank() {
        account = emptyAccountOfLoggedInPlayer();
        // Cleared so that any menu found afterwards was opened by this packet.
        game.player.f_36096_ = null;
        RegisterPacket.INSTANCE.sendToServer(new OpenBankMenuPacket(account.id));
    }

    /**
     * Reads the client player's f_36096_ and casts it without a check; the cast fails if the
     * packet opened nothing on the client.
     */
    static BankMenu clientMenu() {
        return (BankMenu) Minecraft.m_91087_().f_91074_.f_36096_;
    }

    @Test
    void openBankPacketOpensTheOwnersMenuOnBothSidesOnly() {
        assertSame(account, ((BankMenu) game.player.f_36096_).contentHolder);
        assertEquals(account.id, clientMenu().contentHolder.id);
        assertInstanceOf(BankScreen.class, Minecraft.m_91087_().f_91080_);

        BankAccount other = Numismatics.BANK.getAccount(join("Other"));
        game.player.f_36096_ = null;
        RegisterPacket.INSTANCE.sendToServer(new OpenBankMenuPacket(other.id));
        // Asking for another player's account leaves the sender's f_36096_ null.
        assertNull(game.player.f_36096_);
    }

    @Test
    void bankScreenDrawsTheWholeTotal() {
        account.deposit(Coin.SUN, 1);
        RegisterPacket.INSTANCE.sendToServer(new OpenBankMenuPacket(account.id));
        GuiGraphics graphics = new GuiGraphics();
        ((BankScreen) Minecraft.m_91087_().f_91080_).render(graphics, 0, 0, 0);
        // The first figure is the whole total of one sun, shortened the way
        // StringUtils.formatNumber does it. The balance line sits 18 below the first thing drawn.
        assertEquals("Balance: 35.18T Spurs, 0 spurs", graphics.drawn.get(1).text().getString());
        assertEquals(graphics.drawn.get(0).y() + 18, graphics.drawn.get(1).y());
    }

    @Test
    void coinSlotsDepositWholeStacksAndPayOutOfTheTotal() {
        // Slot 0 takes deposits. The coin slots follow it in Coin order, hence 1 + ordinal.
        Slot input = game.player.f_36096_.slots.get(0);
        Slot cogs = game.player.f_36096_.slots.get(1 + Coin.COG.ordinal());
        ItemStack stack = Coin.COG.asStack(40);
        input.m_5852_(stack);
        assertEquals(0, stack.m_41613_());
        // The whole stack is taken: 40 × 134217728 = 5368709120 added to the total.
        assertEquals(COG.multiply(BigInteger.valueOf(40)), total(account));

        assertEquals(40, cogs.m_7993_().m_41613_());
        assertEquals(40, clientMenu().slots.get(1 + Coin.COG.ordinal()).m_7993_().m_41613_());
        // Taking 3 cogs out deducts their worth, leaving 37 × 134217728.
        assertEquals(3, cogs.m_6201_(3).m_41613_());
        assertEquals(COG.multiply(BigInteger.valueOf(37)), total(account));
        // Asking for 64 when only 37 cogs' worth remain gives an empty stack rather than the 37.
        assertEquals(0, cogs.m_6201_(64).m_41613_());
    }

    @Test
    void depositWhileTheMenuIsOpenReachesTheClientAndBadLengthsAreRefused() {
        account.deposit(Coin.SUN, 2);
        ItemStack crowns = clientMenu().slots.get(1 + Coin.CROWN.ordinal()).m_7993_();
        // Two suns equal 1024 crowns, since a sun is 512 crowns. The visible stack is held at 64
        // while the DisplayedCount tag carries 1024. The spur count, which is beyond int range, is
        // held at Integer.MAX_VALUE.
        assertEquals(64, crowns.m_41613_());
        assertEquals(1024, crowns.m_41783_().m_128451_("DisplayedCount"));
        assertEquals(Integer.MAX_VALUE, clientMenu().slots.get(1 + Coin.SPUR.ordinal()).m_7993_().m_41783_().m_128451_("DisplayedCount"));

        // The buffer holds a UUID, then a declared count of 9 with only two bytes behind it, so
        // decode must throw rather than read past the data.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130077_(UUID.randomUUID());
        buf.writeInt(9);
        buf.writeBytes(new byte[] {1, 2});
        assertThrows(IndexOutOfBoundsException.class, () -> SyncBankAccountTotalPacket.decode(buf));
    }
}
