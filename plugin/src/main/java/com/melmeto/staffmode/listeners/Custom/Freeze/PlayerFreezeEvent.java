/*
 * Custom Bukkit event that carries the staff member doing the freeze, the player being frozen and
 * a JoinFreeze value. The onFreeze listener handles it.
 */
package com.melmeto.staffmode.listeners.Custom.Freeze;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerFreezeEvent extends Event {
    /**
     * Bukkit needs the static getHandlerList and the instance getHandlers to return this one
     * shared list, so that listeners can register and be called.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player staff, player;

    private Enums.JoinFreeze joinFreeze;

    public PlayerFreezeEvent(Player staff, Player player, Enums.JoinFreeze joinFreeze) {
        this.staff = staff;
        this.player = player;
        this.joinFreeze = joinFreeze;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public Player getStaff() {
        return staff;
    }

    public Player getPlayer() {
        return player;
    }

    public Enums.JoinFreeze getJoinFreeze() {
        return joinFreeze;
    }
}
