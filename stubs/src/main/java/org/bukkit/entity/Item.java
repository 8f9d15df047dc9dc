/* Stand-in for Bukkit's Item interface (stubs/): a dropped item stack. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();
}
