// Stand-in for Create 6's ValueBoxTransform: where a block entity's value box sits.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class ValueBoxTransform {
    public abstract Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state);

    public abstract void rotate(LevelAccessor level, BlockPos pos, BlockState state, PoseStack ms);

    /**
     * Abstract here; Create's version checks the hit's distance to the local offset.
     */
    public abstract boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit);
}
