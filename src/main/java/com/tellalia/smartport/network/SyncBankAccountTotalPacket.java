/*
 * Sends an account's full balance from server to client as a BigInteger and stores it in the
 * client's copy of the account, which the output-slot mixin reads back. The update applies only
 * when the player's open container is a BankMenu whose contentHolder is the account with the
 * matching id; otherwise it is dropped. Client-only code sits in a nested class reached through
 * DistExecutor.
 */
package com.tellalia.smartport.network;

import com.tellalia.smartport.SmartPort;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncBankAccountTotalPacket {
    private final UUID accountId;
    private final BigInteger total;

    public SyncBankAccountTotalPacket(UUID accountId, BigInteger total) {
        this.accountId = accountId;
        this.total = total;
    }

    public static void encode(SyncBankAccountTotalPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.accountId);
        // The total is written as a length-prefixed two's-complement big-endian array. For
        // example, 300 becomes the two bytes 0x01 0x2C with length 2.
        byte[] bytes = packet.total.toByteArray();
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public static SyncBankAccountTotalPacket decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        int len = buf.readInt();
        // A negative length, or one beyond the remaining bytes, is rejected before the array is
        // allocated. A length of 0 passes this check, but the BigInteger constructor then throws
        // NumberFormatException.
        if (len < 0 || len > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid balance length: " + len + " (readable: " + buf.readableBytes() + ")");
        }
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        BigInteger total = new BigInteger(bytes);
        return new SyncBankAccountTotalPacket(id, total);
    }

    public static void handle(SyncBankAccountTotalPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // DistExecutor runs the handler only on a client, so on a dedicated server the queued
            // work does nothing.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandler.handle(packet));
        });
        ctx.get().setPacketHandled(true);
    }

    private static class ClientPacketHandler {
        public static void handle(SyncBankAccountTotalPacket packet) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            AbstractContainerMenu container = player.f_36096_;
            if (container instanceof BankMenu bankMenu) {
                BankAccount account = getAccountFromMenu(bankMenu);
                if (account != null && account.id.equals(packet.accountId)) {
                    try {
                        Method method = account.getClass().getDeclaredMethod("setClientTotalBalance", BigInteger.class);
                        method.setAccessible(true);
                        // setClientTotalBalance is reached by reflection. Any failure is logged
                        // and the packet is otherwise ignored.
                        method.invoke(account, packet.total);
                    } catch (Exception e) {
                        SmartPort.LOGGER.error("Failed to update client total balance", e);
                    }
                }
            }
        }

        /**
         * Reads the menu's contentHolder field, found anywhere up its class hierarchy, as a
         * BankAccount. A missing field, failed read or wrong type is logged and yields null.
         */
        private static BankAccount getAccountFromMenu(BankMenu menu) {
            try {
                Field field = getField(menu.getClass(), "contentHolder");
                if (field == null) {
                    SmartPort.LOGGER.error("contentHolder field not found in BankMenu hierarchy");
                    return null;
                }
                field.setAccessible(true);
                return (BankAccount) field.get(menu);
            } catch (Exception e) {
                SmartPort.LOGGER.error("Failed to get contentHolder from BankMenu", e);
                return null;
            }
        }

        /**
         * Walks from clazz up through its superclasses, stopping before Object, and returns the
         * first declared field with that name, or null.
         */
        private static Field getField(Class<?> clazz, String fieldName) {
            while (clazz != null && clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
            return null;
        }
    }
}
