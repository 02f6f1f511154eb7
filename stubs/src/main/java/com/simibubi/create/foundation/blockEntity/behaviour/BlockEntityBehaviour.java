// Stand-in for Create 6's BlockEntityBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntityBehaviour {
    protected final SmartBlockEntity blockEntity;

    public BlockEntityBehaviour(SmartBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    public abstract BehaviourType<?> getType();

    public void write(CompoundTag nbt, boolean clientPacket) {
    }

    public void read(CompoundTag nbt, boolean clientPacket) {
    }
}
