/*
 * Block item for the smart bank interface whose tooltip depends on whether Shift is held, as read
 * through Screen.m_96638_. Without Shift it shows one gray hint naming the Shift key. With Shift
 * it shows the hint in its held form, followed by six yellow description lines. The lines built
 * here come before whatever the parent BlockItem tooltip adds.
 */
package com.tellalia.smartport.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmartBankInterfaceItem extends BlockItem {
    public SmartBankInterfaceItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag context) {
        if (!Screen.m_96638_()) {
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.shift_off", Component.m_237115_("tooltip.smartport.shift"))
                            .m_130940_(ChatFormatting.GRAY)
            );
        } else {
            // The shift_on variant styles the embedded Shift name white inside the gray line,
            // which marks the key as held.
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.shift_on", Component.m_237115_("tooltip.smartport.shift").m_130940_(ChatFormatting.WHITE))
                            .m_130940_(ChatFormatting.GRAY)
            );
            // Lines one to three are plain translated text. Lines four to six each embed a gold
            // right-click key name as an argument, so their translations need one placeholder.
            tooltip.add(Component.m_237115_("tooltip.smartport.smart_bank_interface.line1").m_130940_(ChatFormatting.YELLOW));
            tooltip.add(Component.m_237115_("tooltip.smartport.smart_bank_interface.line2").m_130940_(ChatFormatting.YELLOW));
            tooltip.add(Component.m_237115_("tooltip.smartport.smart_bank_interface.line3").m_130940_(ChatFormatting.YELLOW));
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_bank_interface.line4",
                            Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW)
            );
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_bank_interface.line5",
                            Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW)
            );
            tooltip.add(
                    Component.m_237110_("tooltip.smartport.smart_bank_interface.line6",
                            Component.m_237115_("tooltip.smartport.right_click").m_130940_(ChatFormatting.GOLD))
                            .m_130940_(ChatFormatting.YELLOW)
            );
        }
        // Called last in both branches so the parent BlockItem lines follow the custom ones.
        super.m_7373_(stack, world, tooltip, context);
    }
}
