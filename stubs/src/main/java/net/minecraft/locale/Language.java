// Stand-in for Minecraft 1.20.1's Language: the en_us translations of every loaded mod.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> EN_US = new HashMap<>();

    public static String get(String key) {
        return EN_US.getOrDefault(key, key);
    }
}
