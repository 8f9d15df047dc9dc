/* Stand-in for Bukkit's Listener interface (stubs/). */
package org.bukkit.event;

public interface Listener {
}
