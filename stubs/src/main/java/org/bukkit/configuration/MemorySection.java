/* Stand-in for Bukkit's MemorySection (stubs/): a section over the maps that SnakeYAML reads. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() {
    }

    protected MemorySection(Map<?, ?> values) {
        values.forEach((key, value) -> map.put(String.valueOf(key), value));
    }

    /** Keys of this section; deep listing is not used by the plugin, so only the top level is given. */
    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            Map<?, ?> level = (Map<?, ?>) value;
            value = level.containsKey(key) ? level.get(key) : findKey(level, key);
        }
        return value;
    }

    /** SnakeYAML keeps keys such as 0 or true as numbers and booleans; paths name them as text. */
    private static Object findKey(Map<?, ?> level, String key) {
        for (Map.Entry<?, ?> entry : level.entrySet()) {
            if (String.valueOf(entry.getKey()).equals(key)) return entry.getValue();
        }
        return null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) list.add(item.toString());
            }
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new MemorySection((Map<?, ?>) value) : null;
    }
}
