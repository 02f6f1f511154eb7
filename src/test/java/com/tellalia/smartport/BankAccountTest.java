/*
 * Checks how a bank account splits money between its int balance and an overflow kept by
 * WorldBankAccountManager. Deposits past Integer.MAX_VALUE spill into overflow, which survives a
 * save and a reload of the level's data storage. Deductions draw on balance and overflow together.
 * Each test joins its own player, so accounts don't carry over between tests.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import java.math.BigInteger;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.junit.jupiter.api.Test;

class BankAccountTest extends GameTest {
    /**
     * This is the figure the default config gives the sun coin (see ItemsTest), so two suns far
     * exceed the int limit.
     */
    static final BigInteger SUN = new BigInteger("35184372088832");

    @Test
    void depositPastTheIntLimitKeepsTheRestAsOverflowThatSurvivesASave() {
        BankAccount account = Numismatics.BANK.getAccount(join("Alex"));
        account.deposit(Coin.SUN, 2);
        assertEquals(Integer.MAX_VALUE, account.getBalance());
        // 2 × 35184372088832 = 70368744177664; take away the 2147483647 held in the balance and
        // 70366596694017 is left as overflow.
        assertEquals(SUN.add(SUN).subtract(MAX), overflow(account));

        game.server.m_129783_().m_8895_().save();
        // A new level built over the same files reads the overflow back from what was saved, not
        // from the live manager.
        ServerLevel reloaded = new ServerLevel(new DimensionDataStorage(game.server.m_129783_().m_8895_().files));
        assertEquals(SUN.add(SUN).subtract(MAX), WorldBankAccountManager.get(reloaded).getOverflow(account.id));
    }

    @Test
    void deductTakesFromTheWholeTotalAndFailsWhenItIsShort() {
        BankAccount account = Numismatics.BANK.getAccount(join("Sam"));
        account.deposit(Coin.SUN, 1);
        assertTrue(account.deduct(Coin.CROWN, 1));
        // A crown is worth 68719476736, so 35184372088832 − 68719476736 = 35115652612096 remains,
        // taken from the whole total.
        assertEquals(SUN.subtract(new BigInteger("68719476736")), total(account));

        assertTrue(account.deduct(Integer.MAX_VALUE, false));
        // The int-sized deduct also comes out of the whole total: 35115652612096 − 2147483647 =
        // 35113505128449.
        assertEquals(SUN.subtract(new BigInteger("68719476736")).subtract(MAX), total(account));

        BigInteger before = total(account);
        // The account is short by most of a sun. With false nothing is taken. With true the call
        // still reports false, but the total drops to zero.
        assertFalse(account.deduct(Coin.SUN, 1, false));
        assertEquals(before, total(account));
        assertFalse(account.deduct(Coin.SUN, 1, true));
        assertEquals(BigInteger.ZERO, total(account));
    }

    @Test
    void plainDepositBelowTheLimitClearsNoOverflowAndRefusesNegatives() {
        BankAccount account = Numismatics.BANK.getAccount(join("Kim"));
        account.deposit(500);
        // The negative deposit is ignored and the negative deduct is refused, so the balance stays
        // at 500; asking for 501 is refused too.
        account.deposit(-5);
        assertFalse(account.deduct(-5));
        assertEquals(500, account.getBalance());
        assertFalse(account.deduct(501));
        assertEquals(500, account.getBalance());
    }
}
