/*
 * Draws the player's bank total on the HUD from the first curios item in the "card" slot. The
 * total is the item's int "balance" plus a BigInteger stored as bytes under "overflow". It is
 * formatted by StringUtils.formatNumber and painted in gold at the configured position and scale.
 * init must run before the instance is registered, which HUDHandler does.
 */
package com.tellalia.smartport.client;

import com.tellalia.smartport.Config;
import com.tellalia.smartport.util.OverlayUtils;
import com.tellalia.smartport.util.StringUtils;

import java.math.BigInteger;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class SmartBankOverlay implements IGuiOverlay {
    /**
     * Set only by init and then handed to the overlay registration.
     */
    public static SmartBankOverlay HUD_INSTANCE;

    public static void init() { HUD_INSTANCE = new SmartBankOverlay(); }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        // OverlayUtils decides when the HUD is hidden; nothing below runs in that case.
        if (!OverlayUtils.shouldRender(minecraft)) return;

        LazyOptional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(minecraft.f_91074_);
        curios.ifPresent(curiosInventory -> {
            List<SlotResult> slots = curiosInventory.findCurios("card");
            if (slots.isEmpty()) return;

            ItemStack meter = slots.get(0).stack();
            // The first card-slot item wins, and an item with no tag draws nothing.
            if (meter == null || meter.m_41783_() == null) return;

            int x = Config.HUD_X.get();
            int y = Config.HUD_Y.get();
            double scale = Config.HUD_SCALE.get();

            CompoundTag tag = meter.m_41783_();

            byte[] overflowBytes = tag.m_128463_("overflow");
            // An empty byte array means no overflow. For example, balance 1000 with overflow bytes
            // worth 5000 gives a total of 6000, which int alone could not hold at larger sizes.
            BigInteger overflow = overflowBytes.length == 0 ? BigInteger.ZERO : new BigInteger(overflowBytes);
            int normal = tag.m_128451_("balance");
            BigInteger total = BigInteger.valueOf(normal).add(overflow);

            Component value = Component.m_237113_(
                    StringUtils.formatNumber(total.toString()))
                    .m_130940_(ChatFormatting.GOLD);

            // The scale applies to the pose stack, so x and y are in scaled units: at scale 2, an
            // x of 10 lands 20 pixels from the left. The matching calls around it keep the scale
            // from spreading to later HUD drawing.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_((float) scale, (float) scale, 1.0f);
            guiGraphics.m_280430_(minecraft.f_91062_, Component.m_237110_("gui.smartport.bank_meter", value), x, y, 0xFFFFFF);
            guiGraphics.m_280168_().m_85849_();
        });
    }
}
