/*
 * Carries a player and the flight change to every listener of this event; nothing else is stored,
 * and since it does not implement Cancellable, no listener can stop it.
 */
package com.melmeto.staffmode.listeners.Custom.Fly;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a staff member turns flight on or off; ChangeFlyStaff applies it.
 */
public class ChangeFlyEvent extends Event {
    /**
     * Static because Bukkit registers listeners through getHandlerList; getHandlers returns this
     * same list.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player player;

    private Enums.TypeFly typeFly;

    public ChangeFlyEvent(Player player, Enums.TypeFly typeFly) {
        this.player = player;
        this.typeFly = typeFly;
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

    public Enums.TypeFly getTypeFly() {
        return typeFly;
    }
}
