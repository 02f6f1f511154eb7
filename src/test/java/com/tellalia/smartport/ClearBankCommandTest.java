/*
 * Runs the clearbank command through the server's command dispatcher at different permission
 * levels. It checks the command's result code, its success and failure messages, and whether
 * balance and overflow are emptied.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import java.math.BigInteger;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

class ClearBankCommandTest extends GameTest {
    /**
     * Returns the command's int result; parse and permission errors come out as
     * CommandSyntaxException.
     */
    static int run(String command, CommandSourceStack source) throws CommandSyntaxException {
        return game.server.getCommands().getDispatcher().execute(command, source);
    }

    @Test
    void operatorClearsBalanceAndOverflow() throws Exception {
        BankAccount account = Numismatics.BANK.getAccount(join("Rich"));
        account.deposit(Coin.SUN, 1);
        CommandSourceStack operator = new CommandSourceStack(game.server, 2);
        // Level 2 is enough. The command returns 1, and the total, overflow included, drops to
        // zero.
        assertEquals(1, run("clearbank Rich", operator));
        assertEquals(BigInteger.ZERO, total(account));
        assertEquals("Cleared the bank account of Rich", operator.successes.get(0).getString());
    }

    @Test
    void nonOperatorsCannotRunItAndPlayersWithoutAccountsFail() throws Exception {
        // This player joins but never gets an account, because getAccount is not called for them.
        join("Poor");
        // At level 1 the command is refused with an exception.
        assertThrows(CommandSyntaxException.class, () -> run("clearbank Poor", new CommandSourceStack(game.server, 1)));
        CommandSourceStack operator = new CommandSourceStack(game.server, 4);
        // An operator gets 0 and a failure message for an online player without an account.
        assertEquals(0, run("clearbank Poor", operator));
        assertEquals("That player has no bank account", operator.failures.get(0).getString());
        // A name with no such player fails while parsing, so it throws instead of returning.
        assertThrows(CommandSyntaxException.class, () -> run("clearbank Nobody", operator));
    }
}
