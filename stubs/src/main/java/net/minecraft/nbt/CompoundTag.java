// Stand-in for Minecraft 1.20.1's CompoundTag: a keyed map; typed getters answer Minecraft's defaults when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public void m_128362_(String key, UUID id) { values.put(key, id); }
    /**
     * Gives null for a missing key, where Minecraft's getUUID throws.
     */
    public UUID m_128342_(String key) { return get(key, UUID.class, null); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return get(key, String.class, ""); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * Only a stored int is read; Minecraft's getInt also converts other numeric tags, such as a
     * byte or long.
     */
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public Set<String> m_128431_() { return values.keySet(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128456_() { return values.isEmpty(); }
    public void m_128473_(String key) { values.remove(key); }

    public byte[] m_128463_(String key) {
        return get(key, ByteArrayTag.class, new ByteArrayTag(new byte[0])).bytes();
    }

    public CompoundTag m_128469_(String key) {
        return get(key, CompoundTag.class, new CompoundTag());
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }
}
