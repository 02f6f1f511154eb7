// Stand-in for Create 6's SmartBlockEntity: a block entity made of behaviours that are saved and read with it.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final Map<BehaviourType<?>, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        list.forEach(behaviour -> behaviours.put(behaviour.getType(), behaviour));
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    public void attachBehaviourLate(BlockEntityBehaviour behaviour) {
        behaviours.put(behaviour.getType(), behaviour);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) {
        return (T) behaviours.get(type);
    }

    protected void write(CompoundTag tag, boolean clientPacket) {
        behaviours.values().forEach(behaviour -> behaviour.write(tag, clientPacket));
    }

    protected void read(CompoundTag tag, boolean clientPacket) {
        behaviours.values().forEach(behaviour -> behaviour.read(tag, clientPacket));
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        write(tag, false);
        return tag;
    }

    public void load(CompoundTag tag) {
        read(tag, false);
    }

    /**
     * Does nothing here; Create notifies the level so that the block entity is synced to clients.
     */
    public void sendData() {
    }
}
