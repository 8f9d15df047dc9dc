/* Stand-in for Bukkit's PlayerInteractEvent (stubs/): a click with the held item. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    private final Action action;
    private final ItemStack item;

    /**
     * No clicked block or face here, unlike Bukkit's constructor and getters.
     */
    public PlayerInteractEvent(Player who, Action action, ItemStack item) {
        super(who);
        this.action = action;
        this.item = item;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }
}
