/*
 * On client key events, checks the open-bank key and finds the first SmartCardItem in the player's
 * curios slots. If that card is bound and has an account UUID, it sends an OpenBankMenuPacket for
 * that account to the server. Nothing is sent when there is no player, no card, an unbound card or
 * no account id.
 */
package com.tellalia.smartport.handler;

import com.tellalia.smartport.item.SmartCardItem;
import com.tellalia.smartport.network.OpenBankMenuPacket;
import com.tellalia.smartport.network.RegisterPacket;

import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mod.EventBusSubscriber(modid = "smartport", value = Dist.CLIENT)
public class InputEventHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Every key event reaches this handler, so each one must pass the open-bank key test
        // before anything else runs.
        if (KeyMapHandler.OPEN_BANK_KEY.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player == null) return;

            ItemStack cardStack = findSmartCard(player);
            if (cardStack == null) return;

            // A bound card can still give a null id from CardItem.get, so both checks guard the
            // send.
            if (SmartCardItem.isBound(cardStack)) {
                UUID accountId = CardItem.get(cardStack);
                if (accountId != null) {
                    RegisterPacket.INSTANCE.sendToServer(new OpenBankMenuPacket(accountId));
                }
            }
        }
    }

    /**
     * Returns null, not an empty stack, when the player has no curios inventory or no card; the
     * caller tests for null. When several cards are worn, the first match is used.
     */
    private static ItemStack findSmartCard(Player player) {
        LazyOptional<ICuriosItemHandler> optional = CuriosApi.getCuriosInventory(player);
        if (optional.isPresent()) {
            ICuriosItemHandler inv = optional.resolve().get();
            // 使用 ICuriosItemHandler.findCurios(predicate)
            List<SlotResult> slots = inv.findCurios(stack -> stack.m_41720_() instanceof SmartCardItem);
            if (!slots.isEmpty()) {
                return slots.get(0).stack();
            }
        }
        return null;
    }
}
