/* Stand-in for Bukkit's ConfigurationSection interface (stubs/): values read by dotted path. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    String getString(String path);

    int getInt(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
