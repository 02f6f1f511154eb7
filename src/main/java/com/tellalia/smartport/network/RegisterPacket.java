/*
 * Creates the smartport:main network channel and registers three packet types with their encoders,
 * decoders and handlers.
 */
package com.tellalia.smartport.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class RegisterPacket {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client and server predicates accept only the exact version string, so a peer with a
     * different PROTOCOL_VERSION is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("smartport", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Discriminator ids come from this counter in call order: OpenBankMenuPacket gets 0,
     * SyncBankAccountTotalPacket 1 and ShowBalancePacket 2. Reordering the calls changes the ids,
     * which both sides must agree on.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE.registerMessage(id++, OpenBankMenuPacket.class,
                OpenBankMenuPacket::encode,
                OpenBankMenuPacket::decode,
                OpenBankMenuPacket::handle);

        INSTANCE.registerMessage(id++, SyncBankAccountTotalPacket.class,
                SyncBankAccountTotalPacket::encode,
                SyncBankAccountTotalPacket::decode,
                SyncBankAccountTotalPacket::handle);

        INSTANCE.registerMessage(id++, ShowBalancePacket.class,
                ShowBalancePacket::encode,
                ShowBalancePacket::decode,
                ShowBalancePacket::handle);
    }


}
