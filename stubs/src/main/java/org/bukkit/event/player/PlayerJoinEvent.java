/* Stand-in for Bukkit's PlayerJoinEvent (stubs/). */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit's also takes a join message.
     */
    public PlayerJoinEvent(Player who) {
        super(who);
    }
}
