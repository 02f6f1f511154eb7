// Stand-in for Forge 47's IForgeRegistry: entries by name, in registration order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> implements Registry<V> {
    public final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    IForgeRegistry(String name) {
        this.name = new ResourceLocation("minecraft", name);
    }

    public void register(ResourceLocation key, V value) {
        if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
    }

    public V getValue(ResourceLocation key) { return entries.get(key); }
    /**
     * Returns the live backing map keyed by ResourceLocation, where Forge's getEntries gives a set
     * of entries keyed by ResourceKey.
     */
    public Map<ResourceLocation, V> getEntries() { return entries; }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
