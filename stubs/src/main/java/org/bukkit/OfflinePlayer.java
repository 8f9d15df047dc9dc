/* Stand-in for Bukkit's OfflinePlayer interface (stubs/). */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    boolean isOnline();

    String getName();

    UUID getUniqueId();

    Player getPlayer();
}
