/* Stand-in for Bukkit's Configuration interface (stubs/). */
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
