// Stand-in for Minecraft 1.20.1's MenuProvider: what opens a menu for a player.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    AbstractContainerMenu m_7208_(int containerId, Player player);

    Component m_5446_();
}
