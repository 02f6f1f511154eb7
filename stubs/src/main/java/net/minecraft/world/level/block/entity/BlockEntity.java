// Stand-in for Minecraft 1.20.1's BlockEntity, with Forge's capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    protected Level f_58857_;
    private final BlockPos pos;
    private final BlockState state;

    /**
     * The type is dropped, unlike Minecraft, whose block entity keeps it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public void setLevel(Level level) { f_58857_ = level; }
    public BlockPos getBlockPos() { return pos; }
    public BlockState m_58900_() { return state; }
    public void m_6596_() { }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }
}
