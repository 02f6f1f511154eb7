package com.tellalia.smartport.network;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Sent by the client when a bound smart card is used with Ctrl held: the server shows the balance on that use. */
public class ShowBalancePacket {
    /**
     * UUIDs of players whose next smart card use should show the balance. A set, so repeated
     * packets before that use leave one entry.
     */
    public static final Set<UUID> PENDING = new HashSet<>();

    /**
     * The packet has no fields: its arrival is the whole message, so nothing is written or read.
     */
    public static void encode(ShowBalancePacket msg, FriendlyByteBuf buf) {
    }

    public static ShowBalancePacket decode(FriendlyByteBuf buf) {
        return new ShowBalancePacket();
    }

    public static void handle(ShowBalancePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The add runs as queued main-thread work, not on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) PENDING.add(player.m_20148_());
        });
        ctx.get().setPacketHandled(true);
    }
}
