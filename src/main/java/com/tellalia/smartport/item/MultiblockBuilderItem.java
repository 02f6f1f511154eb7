/*
 * Gives the multiblock builder item a crouch-use toggle between slow and fast build modes, plus a
 * tooltip line that shows the stored mode. The mode is kept on the stack through
 * BuilderMaterialBindings. Both the use handler and the tooltip act only when isMultiblockBuilder
 * accepts the stack. Both the name key and the per-stack key are one fixed string.
 */
package com.tellalia.smartport.item;

import com.lowdragmc.mbd2.common.item.MBDGadgetsItem;
import com.lowdragmc.mbd2.utils.BuilderMaterialBindings;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

public class MultiblockBuilderItem extends MBDGadgetsItem {

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isMultiblockBuilder(stack)) {
            // Only a crouching use (m_6047_) flips the mode and returns m_19090_. Any other use
            // returns m_19098_ and leaves the stack unchanged.
            if (player.m_6047_()) {
                // Toggle slow/fast build mode
                boolean currentSlow = BuilderMaterialBindings.isSlowBuild(stack);
                BuilderMaterialBindings.setSlowBuild(stack, !currentSlow);
                // Names the new mode, not the old one. When currentSlow was true the stack is now
                // fast, so the fast key is shown in the action bar.
                String modeKey = currentSlow ? "mbd2.builder.mode.fast" : "mbd2.builder.mode.slow";
                player.m_5661_(Component.m_237115_(modeKey).m_130940_(ChatFormatting.GREEN), true);
                return InteractionResultHolder.m_19090_(stack);
            }
            return InteractionResultHolder.m_19098_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable net.minecraft.world.level.Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        if (isMultiblockBuilder(stack)) {
            boolean isSlow = BuilderMaterialBindings.isSlowBuild(stack);
            tooltipComponents.add(Component.m_237115_(isSlow ? "mbd2.builder.mode.slow" : "mbd2.builder.mode.fast")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }

    @Override
    public String m_5524_() {
        return "item.goodworker.multiblock_builder";
    }

    @Override
    public String m_5671_(ItemStack pStack) {
        // Ignores the stack, so every stack gets the same name key as m_5524_.
        return m_5524_();
    }
}
