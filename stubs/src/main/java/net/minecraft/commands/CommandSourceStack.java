// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, with what permission, and what they were told.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
    public void m_81352_(Component message) { failures.add(message); }
    /**
     * Records the message and ignores broadcastToAdmins, which in Minecraft also informs
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { successes.add(message.get()); }
}
