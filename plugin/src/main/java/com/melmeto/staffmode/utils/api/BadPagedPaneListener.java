/*
 * Forwards inventory clicks to BadPagedPane holders: for a click inside the window, the holder of
 * the view's top inventory is checked and, if it is a pane, receives the event.
 */
package com.melmeto.staffmode.utils.api;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class BadPagedPaneListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getClickedInventory() != null) {
            InventoryHolder holder = event.getInventory().getHolder();
            if (holder == null) {
                return;
            }

            if (holder instanceof BadPagedPane) {
                ((BadPagedPane) holder).onClick(event);
            }
        }
    }


}
