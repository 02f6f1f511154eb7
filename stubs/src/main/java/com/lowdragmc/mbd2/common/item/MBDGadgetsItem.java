// Stand-in for MBD2's MBDGadgetsItem: every stack of a gadgets item acts as the multiblock builder here.
package com.lowdragmc.mbd2.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MBDGadgetsItem extends Item {
    public MBDGadgetsItem() {
        super(new Properties().m_41487_(1));
    }

    public boolean isMultiblockBuilder(ItemStack stack) {
        return stack.m_41720_() == this;
    }
}
