// Stand-in for Minecraft 1.20.1's ByteArrayTag.
package net.minecraft.nbt;

/**
 * Record equals compares array identity; Minecraft compares contents.
 */
public record ByteArrayTag(byte[] bytes) implements Tag {
    @Override
    public Tag copy() {
        return new ByteArrayTag(bytes.clone());
    }
}
