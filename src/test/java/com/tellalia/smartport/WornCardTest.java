/*
 * Tests the smart card the logged-in player wears in the Curios card slot. A tick copies the
 * account's balance and overflow into the card's tag, which the tooltip and the HUD meter then
 * read, and the B key opens the worn card's bank. Before each test the account is emptied, the
 * card is bound to it, and open menus and the screen are cleared.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tellalia.smartport.item.RegistryItems;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;
import dev.ithundxr.createnumismatics.content.bank.BankScreen;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;

/** The logged-in player's smart card, worn in the Curios card slot. */
class WornCardTest extends GameTest {
    final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * JUnit makes a new test instance for each method, so every test gets a new card.
     */
    final ItemStack card = new ItemStack(RegistryItems.SMART_CARD.get());
    BankAccount account;

    @BeforeEach
    void resetAccount() {
        account = emptyAccountOfLoggedInPlayer();
        CardItem.set(card, account.id);
        game.player.f_36096_ = null;
        minecraft.f_91074_.f_36096_ = null;
        minecraft.setScreen(null);
    }

    void wear(ItemStack stack) {
        // Puts the stack into slot 0 of the card curio slot, replacing what was there.
        CuriosApi.getCuriosInventory(game.player).resolve().orElseThrow().setEquippedCurio("card", 0, stack);
    }

    List<GuiGraphics.Drawn> hud() {
        GuiGraphics graphics = new GuiGraphics();
        // Renders the whole gui and returns what was drawn, in drawing order.
        minecraft.gui.render(graphics);
        return graphics.drawn;
    }

    @Test
    void wornCardKeepsTheBalanceAndOverflowAfterATick() {
        account.deposit(Coin.SUN, 1);
        wear(card);
        // The tick is what writes the account into the card's tag. The overflow is read back as
        // text and parsed as a BigInteger.
        game.player.tick();
        assertEquals(Integer.MAX_VALUE, card.m_41783_().m_128451_("balance"));
        assertEquals(overflow(account), new BigInteger(card.m_41783_().m_128463_("overflow")));

        List<Component> lines = new ArrayList<>();
        card.m_41720_().m_7373_(card, null, lines, TooltipFlag.NORMAL);
        // The last tooltip line is the shortened whole total: one sun reads 35.18T.
        assertEquals("Balance: 35.18T", lines.get(lines.size() - 1).getString());
    }

    @Test
    void openBankKeyOpensTheWornCardsBankOnlyWhenACardIsWorn() {
        wear(ItemStack.f_41583_);
        // Presses and releases B; with nothing worn, no menu opens.
        minecraft.setKeyDown(GLFW.GLFW_KEY_B, true);
        minecraft.setKeyDown(GLFW.GLFW_KEY_B, false);
        assertNull(game.player.f_36096_);

        wear(card);
        minecraft.setKeyDown(GLFW.GLFW_KEY_B, true);
        minecraft.setKeyDown(GLFW.GLFW_KEY_B, false);
        // With the card worn, the same keypress opens its account's bank as both a menu and a
        // screen.
        assertEquals(account, ((BankMenu) game.player.f_36096_).contentHolder);
        assertInstanceOf(BankScreen.class, minecraft.f_91080_);
    }

    @Test
    void hudDrawsTheTotalAtTheConfiguredPlaceUnlessAScreenOrHiddenGui() {
        account.deposit(Coin.COG, 3);
        wear(card);
        game.player.tick();
        GuiGraphics.Drawn meter = hud().get(0);
        // 3 × 134217728 = 402653184, shortened to 402.65M and drawn at (2, 2) at scale 1.
        assertEquals("Balance: 402.65M", meter.text().getString());
        assertEquals(List.of(2, 2, 1.0f), List.of(meter.x(), meter.y(), meter.scale()));

        minecraft.setScreen(new ChatScreen());
        // The chat screen still shows the meter, while the bank screen and setting f_92062_ to
        // true each hide it.
        assertEquals(1, hud().size());
        minecraft.setScreen(new BankScreen(new BankMenu(0, account), Component.m_237113_("Bank")));
        assertTrue(hud().isEmpty());
        minecraft.setScreen(null);
        minecraft.f_91066_.f_92062_ = true;
        assertTrue(hud().isEmpty());
        // Reset so later tests draw the gui again.
        minecraft.f_91066_.f_92062_ = false;
    }
}
