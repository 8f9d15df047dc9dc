/* Stand-in for Bukkit's InventoryView (stubs/): the top and bottom inventory a player looks at. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public String getTitle() {
        return getTopInventory().getTitle();
    }
}
