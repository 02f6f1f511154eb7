/*
 * Adds a coin filter slot and a scroll-set quantity from 1 to 64 to a block entity. The filter
 * picks which coin to output and the quantity how many. The quantity lives in a
 * ScrollValueBehaviour attached to the same block entity, with its value box drawn on the face
 * opposite the block's facing property. The filter stack is kept here and saved under the
 * "FilterStack" key. The scroll callback and setFilterStack both mark the block entity changed and
 * send its data, so saves and clients see new values.
 */
package com.tellalia.smartport.block.entity.behaviour;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import dev.ithundxr.createnumismatics.content.backend.Coin;
import dev.ithundxr.createnumismatics.content.coins.CoinItem;

import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class BankInterfaceBehaviour extends BlockEntityBehaviour {
    /**
     * One shared key, used by the block entity to look this behaviour up among its behaviours.
     */
    public static final BehaviourType<BankInterfaceBehaviour> TYPE = new BehaviourType<>();
    private final ScrollValueBehaviour quantityBehaviour;
    private ItemStack filterStack = ItemStack.f_41583_;

    public BankInterfaceBehaviour(SmartBlockEntity be) {
        super(be);
        quantityBehaviour = new ScrollValueBehaviour(Component.m_237115_("tootip.smartport.bank.output"), be,
                new ValueBoxTransform() {
                    @Override public Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state) {
                        Direction facing = state.m_61143_(BlockStateProperties.f_61374_);
                        Direction front  = facing.m_122424_();
                        // Before rotation, x 0.5 centres the box across the face, y 0.20 keeps it
                        // low and z 0 puts it on the block edge. rotateCentered then turns this
                        // point about the block centre by the angle of `front`.
                        Vec3 local = new Vec3(0.5, 0.20, 0);
                        return VecHelper.rotateCentered(local, AngleHelper.horizontalAngle(front), Direction.Axis.Y);
                    }
                    @Override public void rotate(LevelAccessor level, BlockPos pos, BlockState state, PoseStack ms) {
                        Direction facing = state.m_61143_(BlockStateProperties.f_61374_);
                        Direction front  = facing.m_122424_();
                        float yRot = AngleHelper.horizontalAngle(front);
                        ms.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(yRot)));
                    }
                    // A click counts only within 0.3 blocks of the box centre. With the box at
                    // (0.5, 0.20, 0), a hit at (0.5, 0.40, 0) is 0.2 away and counts, while one at
                    // (0.5, 0.60, 0) is 0.4 away and does not.
                    @Override public boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit) {
                        Vec3 offset = getLocalOffset(level, pos, state);
                        return offset != null && localHit.m_82554_(offset) < 0.3D;
                    }
                });
        // The lower bound of 1 means the stored amount can never be zero. Each change marks the
        // block entity dirty and sends its data, so the value is saved and shown to clients.
        quantityBehaviour.between(1, 64).withCallback(value -> {
            be.m_6596_();
            be.sendData();
        });
        be.attachBehaviourLate(quantityBehaviour);
    }

    public int getQuantity() { return quantityBehaviour.getValue(); }
    public void setQuantity(int quantity) { quantityBehaviour.setValue(quantity); }
    public ItemStack getFilterStack() { return filterStack.m_41777_(); }
    public void setFilterStack(ItemStack stack) {
        // Only a stack passing m_41619_() or holding a CoinItem is taken. Any other item is
        // ignored without notice, and the old filter stays.
        if (stack.m_41619_() || stack.m_41720_() instanceof CoinItem) {
            this.filterStack = stack.m_41777_();
            blockEntity.m_6596_();
            blockEntity.sendData();
        }
    }
    public Coin getOutputCoin() {
        if (filterStack.m_41720_() instanceof CoinItem coinItem) {
            return coinItem.coin;
        }
        // With no coin in the filter, SPUR is the output coin.
        return Coin.SPUR;
    }

    @Override
    public void write(CompoundTag nbt, boolean clientPacket) {
        super.write(nbt, clientPacket);
        // A tag is always written, even with no filter. read therefore always finds "FilterStack",
        // and an empty tag maps back to the empty stack.
        CompoundTag filterTag = new CompoundTag();
        if (!filterStack.m_41619_()) filterStack.m_41739_(filterTag);
        nbt.m_128365_("FilterStack", filterTag);
    }

    @Override
    public void read(CompoundTag nbt, boolean clientPacket) {
        super.read(nbt, clientPacket);
        CompoundTag filterTag = nbt.m_128469_("FilterStack");
        // An empty or absent tag gives the empty stack, so data saved before any filter was set
        // loads as no filter.
        filterStack = filterTag.m_128456_() ? ItemStack.f_41583_ : ItemStack.m_41712_(filterTag);
    }

    @Override public BehaviourType<?> getType() { return TYPE; }
}
