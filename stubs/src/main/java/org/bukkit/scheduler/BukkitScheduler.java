/* Stand-in for Bukkit's BukkitScheduler interface (stubs/): tasks run on the server's ticks. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
