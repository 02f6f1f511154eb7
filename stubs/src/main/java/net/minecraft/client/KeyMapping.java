// Stand-in for Minecraft 1.20.1's KeyMapping (with Forge's getKey / setKey): counts the clicks of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private InputConstants.Key key;
    private int clickCount;

    /**
     * The category is dropped here; Minecraft keeps it for getCategory.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        ALL.add(this);
    }

    public static void click(int keyCode) {
        ALL.stream().filter(mapping -> mapping.key.value() == keyCode).forEach(mapping -> mapping.clickCount++);
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() { return name; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(InputConstants.Key key) { this.key = key; }
}
