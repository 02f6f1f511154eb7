/*
 * Stops the gadget mode wheel from choosing a hand whenever the local player holds a
 * MultiblockBuilderItem in either hand. In that case findTargetHand is made to return null and its
 * original body is skipped. In every other case the original lookup runs unchanged.
 */
package com.tellalia.smartport.mixin;

import com.lowdragmc.mbd2.client.screen.MbdGadgetModeWheelScreen;
import com.tellalia.smartport.item.MultiblockBuilderItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MbdGadgetModeWheelScreen.class)
public class MbdGadgetModeWheelScreenMixin {

    @Inject(method = "findTargetHand", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preventWheelForBuilderItem(CallbackInfoReturnable<InteractionHand> cir) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a local player the check is skipped and the original method decides.
        if (mc.f_91074_ == null) return;

        ItemStack main = mc.f_91074_.m_21205_();
        ItemStack off = mc.f_91074_.m_21206_();

        if (main.m_41720_() instanceof MultiblockBuilderItem ||
                off.m_41720_() instanceof MultiblockBuilderItem) {
            // Setting a return value on a cancellable injection skips the original method, so null
            // reaches the caller instead of a hand.
            cir.setReturnValue(null);
        }
    }
}
