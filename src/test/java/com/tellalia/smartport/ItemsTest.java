/*
 * Exercises the mod's items and the helpers behind them. It covers right-clicking coins into an
 * account, coin values from config and their tooltips, the smart card's bind, open, balance and
 * clear actions, the multiblock builder's mode toggle and the gadget mode wheel, and the number
 * shortening used for balances. Items are driven by calling their use and tooltip methods
 * directly, with a chosen player and hand.
 */
package com.tellalia.smartport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowdragmc.mbd2.client.screen.MbdGadgetModeWheelScreen;
import com.lowdragmc.mbd2.common.item.MBDGadgetsItem;
import com.tellalia.smartport.item.RegistryItems;
import com.tellalia.smartport.util.CoinValueHelper;
import com.tellalia.smartport.util.StringUtils;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.bank.BankMenu;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ItemsTest extends GameTest {
    /**
     * One cog's default value in spurs; the tooltip test shows it as 512 sprockets, which puts a
     * sprocket at 262144.
     */
    static final BigInteger COG = BigInteger.valueOf(134217728);

    static InteractionResult use(Player player, ItemStack stack) {
        // The stack goes into the main hand first because the item's use method is given that
        // hand; only the result type is returned.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result();
    }

    static List<String> tooltip(ItemStack stack, boolean shift) {
        List<Component> lines = new ArrayList<>();
        // Shift is held on the client keyboard only around the tooltip call and released
        // afterwards, so later tests don't see it held.
        Minecraft.m_91087_().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, shift);
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        Minecraft.m_91087_().setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void rightClickingCoinsDepositsOneOrTheWholeStackKeepingOverflow() {
        ServerPlayer player = join("Coiner");
        BankAccount account = Numismatics.BANK.getAccount(player);
        ItemStack cogs = Coin.COG.asStack(20);
        // A plain use deposits a single cog and reports SUCCESS.
        assertEquals(InteractionResult.SUCCESS, use(player, cogs));
        assertEquals(19, cogs.m_41613_());
        assertEquals(COG, total(account));
        assertEquals("存入成功", player.actionBarMessage.getString());

        // Sneaking deposits the remaining 19. That makes 20 × 134217728 = 2684354560 in all, so
        // the balance stops at 2147483647 and 536870913 goes to overflow.
        player.shiftKeyDown = true;
        use(player, cogs);
        assertEquals(0, cogs.m_41613_());
        assertEquals(Integer.MAX_VALUE, account.getBalance());
        assertEquals(COG.multiply(BigInteger.valueOf(20)).subtract(MAX), overflow(account));

        // This player never had getAccount called, so a use gives PASS and the stack keeps its 3
        // coins.
        ServerPlayer stranger = join("NoAccount");
        ItemStack kept = Coin.COG.asStack(3);
        assertEquals(InteractionResult.PASS, use(stranger, kept));
        assertEquals(3, kept.m_41613_());
    }

    @Test
    void anOverriddenCoinValueIsWhatARightClickDeposits() {
        ServerPlayer player = join("Overrider");
        BankAccount account = Numismatics.BANK.getAccount(player);
        // The deposit reads the overridden value, so one bevel adds 1000.
        CoinValueHelper.setValue(Coin.BEVEL, BigInteger.valueOf(1000));
        use(player, Coin.BEVEL.asStack(1));
        assertEquals(BigInteger.valueOf(1000), total(account));
    }

    @Test
    void coinTooltipShowsConfiguredValueAgainstItsReferenceCoin() {
        // Without Shift only a hint and the value against the reference coin show. With Shift the
        // usage lines come first, and a spur's worth is given in spurs alone.
        assertEquals(List.of("Hold Shift for details", "Worth 512 Sprocket (134217728 spurs)"), tooltip(Coin.COG.asStack(1), false));
        assertEquals(List.of("Holding Shift", "Right-click to deposit one coin into your account",
                "Shift + Right-click to deposit the whole stack", "Worth 1 spurs"), tooltip(Coin.SPUR.asStack(1), true));
    }

    @Test
    void coinValuesComeFromTheConfigAndFallBackWhenNotANumber(@TempDir Path dir) throws Exception {
        assertEquals(new BigInteger("35184372088832"), CoinValueHelper.getValue(Coin.SUN));
        // The cog value is not a number and falls back to 64, while the quoted spur value "7" is
        // read as 7.
        Files.writeString(dir.resolve("odd.toml"), "[Coin]\ncog = \"abc\"\nspur = \"7\"\n");
        Config.SPEC.load(dir.resolve("odd.toml"));
        assertEquals(BigInteger.valueOf(64), CoinValueHelper.getValue(Coin.COG));
        assertEquals(BigInteger.valueOf(7), CoinValueHelper.getValue(Coin.SPUR));
        // The test never writes defaults.toml to the temp dir, yet loading it brings back the
        // default cog value for the tests that follow.
        Config.SPEC.load(dir.resolve("defaults.toml"));
        assertEquals(COG, CoinValueHelper.getValue(Coin.COG));
    }

    @Test
    void smartCardBindsOpensShowsBalanceAndClears() {
        ServerPlayer player = join("Carder");
        ItemStack card = new ItemStack(RegistryItems.SMART_CARD.get());
        // The first use of an unbound card binds it to the user's UUID.
        use(player, card);
        assertEquals(player.m_20148_(), CardItem.get(card));
        assertEquals("Card bound", player.actionBarMessage.getString());

        // Once the card is bound to the user's own account, a use opens that account's bank menu.
        use(player, card);
        BankAccount account = Numismatics.BANK.getAccount(player);
        assertInstanceOf(BankMenu.class, player.f_36096_);
        assertEquals(account, ((BankMenu) player.f_36096_).contentHolder);

        // Ctrl on this machine's keyboard is not a guest's: the guest's use opens the bank
        player.f_36096_ = null;
        Minecraft.m_91087_().setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        use(player, card);
        assertInstanceOf(BankMenu.class, player.f_36096_);

        BankAccount own = emptyAccountOfLoggedInPlayer();
        own.deposit(Coin.SUN, 1);
        ItemStack ownCard = new ItemStack(RegistryItems.SMART_CARD.get());
        CardItem.set(ownCard, own.id);
        // The client player's use comes first, so the Ctrl request reaches the server, where
        // ShowBalancePacket adds the sender to PENDING. The server-side use then shows the balance
        // instead of opening the menu. One sun leaves 2147483647 in the balance and the rest as
        // overflow.
        use(Minecraft.m_91087_().f_91074_, ownCard);
        use(game.player, ownCard);
        Minecraft.m_91087_().setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        assertEquals("Balance: 2147483647 + overflow " + new BigInteger("35184372088832").subtract(MAX), game.player.actionBarMessage.getString());

        // a card bound to another account opens neither that account nor the user's own
        game.player.f_36096_ = null;
        use(game.player, card);
        assertNull(game.player.f_36096_);

        // With Shift held, the card's details include the worn-card key hint.
        assertTrue(tooltip(card, true).contains("Press B to open the bank while worn"));
        // A sneak-use unbinds the card.
        player.shiftKeyDown = true;
        use(player, card);
        assertFalse(CardItem.isBound(card));
    }

    @Test
    void builderTogglesBuildModeAndHidesTheModeWheel() {
        ServerPlayer player = join("Builder");
        ItemStack builder = new ItemStack(RegistryItems.MULTIBLOCK_BUILDER.get());
        player.shiftKeyDown = true;
        // Each sneak-use flips the mode, starting with slow; the tooltip without Shift shows the
        // current mode.
        use(player, builder);
        assertEquals("Build mode: slow", player.actionBarMessage.getString());
        assertEquals(List.of("Build mode: slow"), tooltip(builder, false));
        use(player, builder);
        assertEquals("Build mode: fast", player.actionBarMessage.getString());
        // The description id is under goodworker, not smartport.
        assertEquals("item.goodworker.multiblock_builder", builder.m_41778_());

        Minecraft.m_91087_().f_91074_.setItemInHand(InteractionHand.MAIN_HAND, builder);
        // The mode wheel finds no target hand for the builder but does for an MBDGadgetsItem, so
        // the builder never opens it.
        assertNull(MbdGadgetModeWheelScreen.findTargetHand());
        Minecraft.m_91087_().f_91074_.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new MBDGadgetsItem()));
        assertEquals(InteractionHand.MAIN_HAND, MbdGadgetModeWheelScreen.findTargetHand());
        // Empties the client hand so later tests start with nothing held.
        Minecraft.m_91087_().f_91074_.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void numbersAreShortenedWithUnits() {
        // Below 1000 a number is unchanged. Above it, two decimals and a unit are used (1234 →
        // 1.23K). Past the largest unit, P, the figure just grows (1.2e18 → 1200P). Empty or null
        // gives 0, and text that is not a number passes through.
        assertEquals("999", StringUtils.formatNumber("999"));
        assertEquals("1.23K", StringUtils.formatNumber("1234"));
        assertEquals("-2.5M", StringUtils.formatNumber("-2500000"));
        assertEquals("35.18T", StringUtils.formatNumber("35184372088832"));
        assertEquals("1200P", StringUtils.formatNumber("1200000000000000000"));
        assertEquals("0", StringUtils.formatNumber(""));
        assertEquals("0", StringUtils.formatNumber(null));
        assertEquals("lots", StringUtils.formatNumber("lots"));
    }
}
