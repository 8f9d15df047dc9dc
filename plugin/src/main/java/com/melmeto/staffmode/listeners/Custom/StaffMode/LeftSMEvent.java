/*
 * Gives this event's listeners the player leaving staff mode and the reason; only the constructor
 * sets the fields, and the event cannot be cancelled, as it does not implement Cancellable.
 */
package com.melmeto.staffmode.listeners.Custom.StaffMode;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player leaves staff mode; onLeftSM restores the saved inventory.
 */
public class LeftSMEvent extends Event {
    /**
     * One list for all instances, reached by Bukkit through getHandlerList.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player player;

    private Enums.LeftCause leftCause;

    public LeftSMEvent(Player player, Enums.LeftCause leftCause) {
        this.player = player;
        this.leftCause = leftCause;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public Player getPlayer() {
        return player;
    }

    public Enums.LeftCause getLeftCause() {
        return leftCause;
    }
}
