// Stand-in for Create 6's ScrollValueBehaviour: a bounded value that a player scrolls, saved with its block entity.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ScrollValueBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<ScrollValueBehaviour> TYPE = new BehaviourType<>();
    private int min;
    private int max = 1;
    private int value;
    private Consumer<Integer> callback = value -> { };

    public ScrollValueBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
        // The label and slot are ignored here, where Create uses them to show the value box in the
        // world.
        super(be);
    }

    public ScrollValueBehaviour between(int min, int max) {
        this.min = min;
        this.max = max;
        value = Math.max(min, Math.min(max, value));
        return this;
    }

    public ScrollValueBehaviour withCallback(Consumer<Integer> callback) {
        this.callback = callback;
        return this;
    }

    public int getValue() { return value; }

    public void setValue(int value) {
        value = Math.max(min, Math.min(max, value));
        if (value == this.value) return;
        this.value = value;
        // Unlike Create, the block entity is neither marked changed nor told to send its data
        // after the callback.
        callback.accept(value);
    }

    @Override
    public void write(CompoundTag nbt, boolean clientPacket) {
        nbt.m_128405_("ScrollValue", value);
    }

    @Override
    public void read(CompoundTag nbt, boolean clientPacket) {
        value = nbt.m_128451_("ScrollValue");
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }
}
