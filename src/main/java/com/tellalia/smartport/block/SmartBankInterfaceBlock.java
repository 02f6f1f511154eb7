/*
 * Defines the bank interface block. It stores a horizontal facing and is paired with
 * SmartBankInterfaceBlockEntity through Create's IBE. Its right-click handler changes that entity:
 * a bound Numismatics card binds its account if the player is authorized, and a coin sets a
 * one-item filter. With m_6144_ and an m_41619_ held stack the filter is cleared, and other held
 * items only report the current filter in a player message.
 */
package com.tellalia.smartport.block;

import com.simibubi.create.foundation.block.IBE;
import com.tellalia.smartport.block.entity.RegistryBlockEntities;
import com.tellalia.smartport.block.entity.SmartBankInterfaceBlockEntity;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.CardItem;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class SmartBankInterfaceBlock extends Block implements IBE<SmartBankInterfaceBlockEntity> {
    /**
     * The block entity's getCapability reads this to decide which side exposes the item handler.
     */
    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.f_61374_;

    public SmartBankInterfaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH; this needs HORIZONTAL_FACING to be declared in m_7926_.
        m_49959_(this.m_49966_()
                .m_61124_(HORIZONTAL_FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HORIZONTAL_FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement takes the facing from m_122424_ of the context's m_8125_() direction instead
        // of the default NORTH.
        return this.m_49966_().m_61124_(HORIZONTAL_FACING, context.m_8125_().m_122424_());
    }

    @Override
    public Class<SmartBankInterfaceBlockEntity> getBlockEntityClass() {
        return SmartBankInterfaceBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SmartBankInterfaceBlockEntity> getBlockEntityType() {
        return RegistryBlockEntities.SMART_BANK_INTERFACE_BE.get();
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                                          @NotNull Player player, @NotNull InteractionHand hand,
                                          @NotNull BlockHitResult hit) {
        // Everything below runs only when level.f_46443_ is false; when it is true the click
        // returns SUCCESS and changes nothing.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        ItemStack held = player.m_21120_(hand);
        BlockEntity be = level.m_7702_(pos);
        // Returns PASS if the block entity at pos is missing or of another type.
        if (!(be instanceof SmartBankInterfaceBlockEntity smartBE)) {
            return InteractionResult.PASS;
        }

        // The card check comes first. An unbound card skips it and, not being a CoinItem, ends in
        // one of the later filter branches rather than failing.
        if (held.m_41720_() instanceof CardItem && CardItem.isBound(held)) {
            BankAccount account = Numismatics.BANK.getAccount(CardItem.get(held));
            // A null account for the card's UUID and an unauthorized player both give FAIL and
            // leave any existing binding unchanged.
            if (account != null && account.isAuthorized(player)) {
                smartBE.setAccountUUID(CardItem.get(held));
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.bind"), true);
                return InteractionResult.SUCCESS;
            } else {
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.invalid"), true);
                return InteractionResult.FAIL;
            }
        }

        if (held.m_41720_() instanceof CoinItem) {
            // The stored filter has count 1 whatever the held stack size, so holding 16 coins
            // still gives a one-coin filter.
            ItemStack filterStack = held.m_41777_();
            filterStack.m_41764_(1);
            smartBE.setFilter(filterStack);
            player.m_5661_(Component.m_237115_("tootip.smartport.bank.filter.set")
                    .m_7220_(Component.m_237115_(held.m_41778_())), true);
            return InteractionResult.SUCCESS;
        }

        // Needs an m_41619_ held stack and m_6144_ true. A set filter is replaced with
        // ItemStack.f_41583_; otherwise only the filter.none message is shown.
        if (held.m_41619_() && player.m_6144_()) {
            ItemStack current = smartBE.getFilter();
            if (!current.m_41619_()) {
                smartBE.setFilter(ItemStack.f_41583_);
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.filter.reset"), true);
            } else {
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.filter.none"), true);
            }
            return InteractionResult.SUCCESS;
        }

        // Reached by every non-coin hand, including an m_41619_ one when m_6144_ is false; it
        // reports the filter without changing it.
        if (!(held.m_41720_() instanceof CoinItem)) {
            ItemStack current = smartBE.getFilter();
            if (!current.m_41619_()) {
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.filter.set")
                        .m_7220_(Component.m_237115_(current.m_41778_())), true);
            } else {
                player.m_5661_(Component.m_237115_("tootip.smartport.bank.filter.none"), true);
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
