// Stand-in for Minecraft 1.20.1's block state Property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }

    public String name() { return name; }
    public Class<T> type() { return type; }
    public List<T> values() { return values; }
}
