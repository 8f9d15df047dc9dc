/* Stand-in for Bukkit's InventoryEvent (stubs/): getInventory is the view's top inventory. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Lacks the getViewers method that Bukkit's InventoryEvent has.
 */
public class InventoryEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    protected InventoryView transaction;

    public InventoryEvent(InventoryView transaction) {
        this.transaction = transaction;
    }

    public Inventory getInventory() {
        return transaction.getTopInventory();
    }

    public InventoryView getView() {
        return transaction;
    }
}
