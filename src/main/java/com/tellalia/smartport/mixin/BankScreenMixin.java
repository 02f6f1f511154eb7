/*
 * Replaces the bank screen's background drawing. The head injection draws the player inventory,
 * the background texture, an enlarged item, the title and a balance line, then cancels so the
 * original renderBg never runs. The balance line shows the int balance plus the account's overflow
 * as one formatted number. The cog and spur figures in the same line come from the int balance
 * only.
 */
package com.tellalia.smartport.mixin;

import com.simibubi.create.foundation.gui.AllGuiTextures;
import com.tellalia.smartport.util.StringUtils;
import com.tellalia.smartport.util.WorldBankAccountManager;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.BankScreen;
import dev.ithundxr.createnumismatics.registry.NumismaticsGuiTextures;

import java.math.BigInteger;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BankScreen.class)
public class BankScreenMixin {

    @Shadow private NumismaticsGuiTextures background;
    @Shadow private ItemStack renderedItem;

    @Inject(method = "renderBg", at = @At("HEAD"), cancellable = true, remap = true)
    public void onRenderBg(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.m_91087_();
        BankScreen self = (BankScreen)(Object)this;

        int invX = self.getLeftOfCentered(AllGuiTextures.PLAYER_INVENTORY.getWidth());
        // The inventory panel is centred horizontally and placed 2 pixels below the bottom of the
        // background.
        int invY = self.getGuiTop() + background.height + 2;
        self.renderPlayerInventory(graphics, invX, invY);

        int x = self.getGuiLeft();
        int y = self.getGuiTop();
        background.render(graphics, x, y);
        // The item is drawn at five times its size, to the right of the background with a 6 pixel
        // gap, at depth -200.
        GuiGameElement.of(renderedItem)
                .at(x + background.width + 6, y + background.height - 64, -200)
                .scale(5)
                .render(graphics);

        // The title is centred over the background width minus 8, three pixels below the top edge.
        graphics.m_280653_(minecraft.f_91062_, self.m_96636_(),
                x + (background.width - 8) / 2, y + 3, 0xFFFFFF);

        // The account is the menu's content holder. Its overflow is added only when a manager is
        // available; otherwise the overflow counts as zero.
        BankAccount account = self.m_6262_().contentHolder;
        BigInteger balanceBI = BigInteger.valueOf(account.getBalance());
        BigInteger overflow = BigInteger.ZERO;
        WorldBankAccountManager manager = WorldBankAccountManager.getManager();
        if (manager != null) {
            overflow = manager.getOverflow(account.id);
        }
        BigInteger total = balanceBI.add(overflow);
        String totalFormatted = StringUtils.formatNumber(total.toString());

        // The conversion uses only the capped int balance, so once an overflow exists these
        // figures describe the int part, not the shown total.
        Couple<Integer> cogsAndSpurs = Coin.SPUR.convert(account.getBalance());
        int cogs = cogsAndSpurs.getFirst();
        int spurs = cogsAndSpurs.getSecond();
        Component balanceLabel = Component.m_237110_("gui.numismatics.bank_terminal.balance",
                totalFormatted, Coin.SPUR.getName(cogs), spurs);

        graphics.m_280653_(minecraft.f_91062_, balanceLabel,
                x + (background.width - 8) / 2, y + 21, 0xFFFFFF);

        // Cancelling stops the original renderBg from drawing over what was rendered above.
        ci.cancel();
    }
}
