/* Stand-in for Bukkit's ConsoleCommandSender interface (stubs/). */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
