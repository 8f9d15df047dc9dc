/* Stand-in for Bukkit's InventoryHolder interface (stubs/). */
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
