// Stand-in for Create Numismatics' BankScreen: draws the account's title and balance line.
package dev.ithundxr.createnumismatics.content.bank;

import com.simibubi.create.foundation.gui.menu.AbstractSimiContainerScreen;

import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.registry.NumismaticsGuiTextures;
import dev.ithundxr.createnumismatics.util.TextUtils;

import net.createmod.catnip.data.Couple;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class BankScreen extends AbstractSimiContainerScreen<BankMenu> {
    private NumismaticsGuiTextures background = NumismaticsGuiTextures.BANK;
    private ItemStack renderedItem = Coin.SUN.asStack(1);

    public BankScreen(BankMenu menu, Component title) {
        super(menu, title);
        // Centres on a fixed 854 by 480 screen, where Create's screens centre on the real window
        // size when initialised.
        setWindowSize(background.width, background.height, 854, 480);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = getGuiLeft();
        int y = getGuiTop();
        background.render(graphics, x, y);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_96636_(), x + (background.width - 8) / 2, y + 3, 0xFFFFFF);
        Couple<Integer> cogsAndSpurs = Coin.COG.convert(menu.contentHolder.getBalance());
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237110_("gui.numismatics.bank_terminal.balance",
                TextUtils.formatInt(cogsAndSpurs.getFirst()), Coin.COG.getName(cogsAndSpurs.getFirst()), cogsAndSpurs.getSecond()),
                x + (background.width - 8) / 2, y + 21, 0xFFFFFF);
    }
}
