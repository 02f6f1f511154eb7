// Stand-in for Create Numismatics' Utils.openScreen: opens a menu on the server and its screen on this single-player client.
package dev.ithundxr.createnumismatics.util;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;
import dev.ithundxr.createnumismatics.content.bank.BankScreen;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class Utils {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int containerId = ++containerCounter;
        player.f_36096_ = provider.m_7208_(containerId, player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || !minecraft.f_91074_.m_20148_().equals(player.m_20148_())) return;
        // Any provider gets a bank menu and screen here, unlike the real call, which opens the
        // provider's own menu type.
        BankMenu menu = new BankMenu(containerId, BankAccount.clientSide(buf));
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.setScreen(new BankScreen(menu, provider.m_5446_()));
    }
}
