/* Stand-in for Bukkit's Plugin interface (stubs/). */
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    File getDataFolder();

    Server getServer();

    void onEnable();

    void onDisable();
}
