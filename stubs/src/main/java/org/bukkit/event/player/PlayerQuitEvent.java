/* Stand-in for Bukkit's PlayerQuitEvent (stubs/). */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit's also takes a quit message.
     */
    public PlayerQuitEvent(Player who) {
        super(who);
    }
}
