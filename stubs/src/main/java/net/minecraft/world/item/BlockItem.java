// Stand-in for Minecraft 1.20.1's BlockItem: places its block where the player aims.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public void place(BlockPlaceContext context) {
        context.player().m_9236_().setBlock(context.pos(), block.m_5573_(context));
        context.player().m_21120_(context.hand()).m_41774_(1);
    }
}
