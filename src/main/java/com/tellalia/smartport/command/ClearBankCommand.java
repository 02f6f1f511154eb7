/*
 * Registers "/clearbank <player>", which sets a player's bank account to zero. It finds the
 * account in the Numismatics bank and the overflow store from WorldBankAccountManager for the
 * server. If either is missing it sends an error and returns 0 before changing anything. Otherwise
 * both overflow and balance go to zero, the account is marked dirty and success is reported with
 * result 1.
 */
package com.tellalia.smartport.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.math.BigInteger;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClearBankCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("clearbank")
                .requires(source -> source.m_6761_(2)) // 权限
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(ClearBankCommand::execute)
                )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer targetPlayer = EntityArgument.m_91474_(ctx, "player");
        CommandSourceStack source = ctx.getSource();
        MinecraftServer server = source.m_81377_();
        String playerName = targetPlayer.m_36316_().getName();

        BankAccount account = Numismatics.BANK.getAccount(targetPlayer.m_20148_());
        if (account == null) {
            source.m_81352_(Component.m_237115_(
                    "tooltip.command.bank_none"
            ));
            return 0;
        }

        // This lookup comes before any write, so a missing manager leaves the balance untouched.
        WorldBankAccountManager manager = WorldBankAccountManager.get(server.m_129783_());
        if (manager == null) {
            source.m_81352_(Component.m_237115_(
                    "tooltip.command.world_bank_none_cannot_retrieve"
            ));
            return 0;
        }

        // Both parts are cleared because the shown total is balance plus overflow; zeroing only
        // one would leave the other visible.
        manager.setOverflow(account.id, BigInteger.ZERO);
        account.setBalance(0);

        account.markDirty();

        // The supplier builds the message only when needed, and true also logs it to other
        // operators.
        source.m_288197_(() -> Component.m_237110_(
                "tooltip.command.cleared_successfully",
                playerName
        ).m_130940_(ChatFormatting.GREEN), true);

        return 1;
    }
}
