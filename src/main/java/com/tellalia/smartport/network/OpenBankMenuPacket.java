/*
 * Carries an account UUID from client to server so the server can open that account's bank menu
 * for the sender, if the sender is authorized.
 */
package com.tellalia.smartport.network;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.util.Utils;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class OpenBankMenuPacket {
    private final UUID accountId;

    public OpenBankMenuPacket(UUID accountId) {
        this.accountId = accountId;
    }

    public static void encode(OpenBankMenuPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.accountId);
    }

    public static OpenBankMenuPacket decode(FriendlyByteBuf buf) {
        return new OpenBankMenuPacket(buf.m_130259_());
    }

    public static void handle(OpenBankMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lookup and screen opening run on the main server thread. A missing sender or an
        // unknown account id ends the request silently.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            BankAccount account = Numismatics.BANK.getAccount(msg.accountId);
            if (account == null) return;

            if (account.isAuthorized(player)) {
                Utils.openScreen(player, account, account::sendToMenu);
            }
        });
        // The packet is marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
