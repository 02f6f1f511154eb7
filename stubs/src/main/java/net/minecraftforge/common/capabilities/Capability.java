// Stand-in for Forge 47's Capability: a named key for a capability type.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {
}
