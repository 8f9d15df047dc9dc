/* Stand-in for Bukkit's HandlerList (stubs/): events name theirs; the stand-in's plugin manager keeps the handlers. */
package org.bukkit.event;

public class HandlerList {
}
