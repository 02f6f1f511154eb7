// Stand-in for Minecraft 1.20.1's integrated server: the overworld, its players and its commands.
package net.minecraft.server;

import java.util.HashMap;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(new DimensionDataStorage(new HashMap<>()));
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public Commands getCommands() { return commands; }
}
