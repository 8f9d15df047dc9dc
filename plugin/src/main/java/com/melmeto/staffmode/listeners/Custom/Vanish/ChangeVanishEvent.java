/*
 * Passes a player and the vanish change to this event's listeners; those two fields, set once in
 * the constructor, are all it holds, and it cannot be cancelled, as it does not implement
 * Cancellable.
 */
package com.melmeto.staffmode.listeners.Custom.Vanish;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a staff member hides or shows; ChangeVanishStaff applies it.
 */
public class ChangeVanishEvent extends Event {
    /**
     * Static so that getHandlerList and getHandlers return one list for every instance.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player player;

    private Enums.TypeVanish typeVanish;

    public ChangeVanishEvent(Player player, Enums.TypeVanish typeVanish) {
        this.player = player;
        this.typeVanish = typeVanish;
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

    public Enums.TypeVanish getTypeVanish() {
        return typeVanish;
    }
}
