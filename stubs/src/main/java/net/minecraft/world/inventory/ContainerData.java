// Stand-in for Minecraft 1.20.1's ContainerData: values a menu syncs.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);
}
