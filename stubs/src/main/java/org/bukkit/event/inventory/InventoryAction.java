/* Stand-in for Bukkit's InventoryAction (stubs/): a left click takes the stack, a right click half. */
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PICKUP_HALF
}
