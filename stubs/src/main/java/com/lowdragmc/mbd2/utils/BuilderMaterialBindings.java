// Stand-in for MBD2's BuilderMaterialBindings: the builder's slow-build flag, kept in the stack's NBT.
package com.lowdragmc.mbd2.utils;

import net.minecraft.world.item.ItemStack;

public class BuilderMaterialBindings {
    public static boolean isSlowBuild(ItemStack stack) {
        return stack.m_41784_().m_128471_("SlowBuild");
    }

    public static void setSlowBuild(ItemStack stack, boolean slow) {
        stack.m_41784_().m_128379_("SlowBuild", slow);
    }
}
