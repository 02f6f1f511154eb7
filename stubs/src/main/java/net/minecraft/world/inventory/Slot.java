// Stand-in for Minecraft 1.20.1's Slot: what a menu slot shows, takes and gives.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class Slot {
    public abstract void m_5852_(ItemStack stack);

    public abstract ItemStack m_7993_();

    public abstract ItemStack m_6201_(int amount);
}
