/* Stand-in for Bukkit's BukkitTask interface (stubs/). */
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();

    void cancel();
}
