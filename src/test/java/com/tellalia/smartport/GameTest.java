/*
 * Shared setup for the tests: one booted game per test class, plus helpers to join extra server
 * players, to reset the logged-in player's account, and to read the overflow and the whole total
 * from WorldBankAccountManager.
 */
package com.tellalia.smartport;

import com.mojang.authlib.GameProfile;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeAll;

/** Boots the game once, as the README's start command does; each test then plays in it. */
abstract class GameTest {
    /**
     * Integer.MAX_VALUE as a BigInteger, the most the int balance holds; tests subtract it to get
     * the expected overflow.
     */
    static final BigInteger MAX = BigInteger.valueOf(Integer.MAX_VALUE);
    static Launcher game;

    @BeforeAll
    static void boot() throws Exception {
        // Runs in @BeforeAll, so once per test class; each run replaces the shared static field.
        game = Launcher.boot();
    }

    static ServerPlayer join(String name) {
        // A random UUID means players with the same name in different tests get separate accounts.
        ServerPlayer player = new ServerPlayer(game.server.m_129783_(), new GameProfile(UUID.randomUUID(), name));
        game.server.m_6846_().m_11314_().add(player);
        return player;
    }

    /**
     * The logged-in player's account lives on across tests, so its balance and overflow are both
     * zeroed before use.
     */
    static BankAccount emptyAccountOfLoggedInPlayer() {
        BankAccount account = Numismatics.BANK.getAccount(game.player);
        account.setBalance(0);
        WorldBankAccountManager.getManager().setOverflow(account.id, BigInteger.ZERO);
        return account;
    }

    static BigInteger overflow(BankAccount account) {
        return WorldBankAccountManager.getManager().getOverflow(account.id);
    }

    static BigInteger total(BankAccount account) {
        // Balance plus overflow: the amount the tests compare instead of getBalance alone.
        return BigInteger.valueOf(account.getBalance()).add(overflow(account));
    }
}
