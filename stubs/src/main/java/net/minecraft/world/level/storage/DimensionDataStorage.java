// Stand-in for Minecraft 1.20.1's DimensionDataStorage: saved data by name, saved into the level's files.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    public final Map<String, CompoundTag> files;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Map<String, CompoundTag> files) {
        this.files = files;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> files.containsKey(key) ? load.apply(files.get(key)) : create.get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            // Minecraft clears the dirty flag once saved; this stub leaves it set, so later saves
            // write it again.
            if (data.isDirty()) files.put(name, data.m_7176_(new CompoundTag()));
        });
    }
}
