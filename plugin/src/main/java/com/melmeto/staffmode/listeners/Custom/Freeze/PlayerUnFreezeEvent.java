/*
 * Custom Bukkit event that carries the staff member ending a freeze, the freed player and a
 * LeftFreeze value. The unFreeze listener handles it.
 */
package com.melmeto.staffmode.listeners.Custom.Freeze;

import com.melmeto.staffmode.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerUnFreezeEvent extends Event {
    /**
     * The static getHandlerList and the instance getHandlers must both return this shared list,
     * because Bukkit uses it to register and call listeners.
     */
    private static HandlerList handlerList = new HandlerList();

    private Player staff, player;

    private Enums.LeftFreeze leftFreeze;

    public PlayerUnFreezeEvent(Player staff, Player player, Enums.LeftFreeze leftFreeze) {
        this.staff = staff;
        this.player = player;
        this.leftFreeze = leftFreeze;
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

    public Player getStaff() {
        return staff;
    }

    public Enums.LeftFreeze getLeftFreeze() {
        return leftFreeze;
    }
}
