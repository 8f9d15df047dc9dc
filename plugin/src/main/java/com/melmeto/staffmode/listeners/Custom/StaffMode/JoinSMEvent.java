/*
 * Hands a player and the reason they entered staff mode to this event's listeners; it stores
 * nothing besides those two, and as it does not implement Cancellable, listeners cannot cancel it.
 */
package com.melmeto.staffmode.listeners.Custom.StaffMode;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player enters staff mode; onJoinSM saves the inventory and gives the staff items.
 */
public class JoinSMEvent extends Event {
    /**
     * Shared by every instance; Bukkit reaches it through the static getHandlerList.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player player;

    private Enums.JoinCause joinCause;

    public JoinSMEvent(Player player, Enums.JoinCause joinCause) {
        this.player = player;
        this.joinCause = joinCause;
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

    public Enums.JoinCause getJoinCause() {
        return joinCause;
    }
}
