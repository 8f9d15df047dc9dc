/* Stand-in for Bukkit's BukkitRunnable (stubs/). */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return task;
    }

    public synchronized void cancel() {
        // Unscheduled, this throws NullPointerException, not Bukkit's IllegalStateException.
        task.cancel();
    }
}
