package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's CompoundTag: string values by key.
 */
public class CompoundTag {
    private final Map<String, String> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        this.values.put(key, value);
    }

    public String m_128461_(String key) {
        return this.values.getOrDefault(key, "");
    }
}
