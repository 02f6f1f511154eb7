// Stand-in for Minecraft 1.20.1's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!m_61138_(property)) throw new IllegalArgumentException("Cannot get property " + property.name());
        return property.type().cast(values.get(property));
    }

    /**
     * Minecraft returns a shared state and rejects disallowed values; this stub makes a new state
     * each call and accepts any value.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!m_61138_(property)) throw new IllegalArgumentException("Cannot set property " + property.name());
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
